/*
 * Shows yearly statistics for the id passed in the fragment arguments. initData stores that id and
 * the current year in StatViewModel, labels the year and starts both the year and month loads.
 * Year totals come back through yearStats, and the observer renders them into four HTML-styled
 * TextViews. Picking another year writes it into the view model before reloading, because the load
 * methods read the id and year only when they are called.
 */
package com.kh.duns.ui.stat

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.TimeUtils
import com.kh.common.base.BaseFragment
import com.kh.common.network.net.IStateObserver
import com.kh.duns.R
import com.kh.duns.bean.DunStatYear
import com.kh.duns.vm.StatViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import java.text.SimpleDateFormat
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

class StatFragment : BaseFragment() {
    private val viewModel by viewModel<StatViewModel>()
    private var timePickerPopup: TimePickerPopup? = null

    companion object {
        /**
         * The id may be null and is stored under "ARGS_ID", the same key initData reads back.
         */
        fun newInstance(dunsId: String?): StatFragment {
            val fragment = StatFragment()
            Bundle().apply {
                putString("ARGS_ID", dunsId)
                fragment.arguments = this
            }
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_duns_stat

    override fun onReady() {
    }

    override fun initData() {
        val id = arguments?.getString("ARGS_ID")
        // Four-digit year of the current device time, formatted with the "yyyy" pattern.
        val year = TimeUtils.getNowString(SimpleDateFormat("yyyy"))

        // Both values must be set before loadData, since the view model reads them when each
        // request is launched.
        viewModel.dunsId.value = id
        viewModel.year.value = year

        showYearLabel(year)

        // The year label doubles as the button that opens the year picker.
        requireView().findViewById<View>(R.id.tv_stat_year).onSingleClick {
            showYearPicker()
        }
        loadData()
    }

    override fun initViewObservable() {
        // The observer is bound to rootView and hands each data update to showStatTotals.
        viewModel.yearStats.observe(this, object : IStateObserver<DunStatYear>(rootView) {
            override fun onDataChange(data: DunStatYear?) {
                showStatTotals(data)
            }

            override fun onReload(v: View?) {
            }
        })
    }

    /**
     * Fires the year and month requests in separate coroutines, so they finish in no fixed order.
     */
    private fun loadData() {
        viewModel.loadYearStats()
        viewModel.loadMonthStats()
    }

    /**
     * A null bean leaves every view unchanged. Each block puts a coloured caption, a line break
     * and the value enlarged by three nested big tags into one string, parsed in legacy HTML mode.
     * Only the total's caption is light blue; the other three are white.
     */
    private fun showStatTotals(bean: DunStatYear?) {
        bean?.also {
            StringBuffer().apply {
                append("<font color='#A0C8FF'>").append("总交易(单)").append("</font><br />")
                append("<font color='#FFFFFF'><big><big><big>").append(it.totalNum)
                    .append("</font></big></big></big>")
                requireView().findViewById<TextView>(R.id.tv_state_total)
                    .text = HtmlCompat.fromHtml(toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            StringBuffer().apply {
                append("<font color='#FFFFFF'>").append("今日接单").append("</font><br />")
                append("<font color='#FFFFFF'><big><big><big>").append(it.orderToday)
                    .append("</font></big></big></big>")
                requireView().findViewById<TextView>(R.id.tv_stat_order)
                    .text = HtmlCompat.fromHtml(toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            StringBuffer().apply {
                append("<font color='#FFFFFF'>").append("正在交易").append("</font><br />")
                append("<font color='#FFFFFF'><big><big><big>").append(it.inTransaction)
                    .append("</font></big></big></big>")
                requireView().findViewById<TextView>(R.id.tv_stat_deal)
                    .text = HtmlCompat.fromHtml(toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

            StringBuffer().apply {
                append("<font color='#FFFFFF'>").append("已完成").append("</font><br />")
                append("<font color='#FFFFFF'><big><big><big>").append(it.completed)
                    .append("</font></big></big></big>")
                requireView().findViewById<TextView>(R.id.tv_stat_finish)
                    .text = HtmlCompat.fromHtml(toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        }
    }

    private fun showYearLabel(year: String?) {
        // A null year renders as "null年" through the string template.
        requireView().findViewById<TextView>(R.id.tv_stat_year).text = "$year" + "年"
    }

    private fun showYearPicker() {
        // The popup is created once and reused on later taps, but its mode and listener are set
        // again on every call.
        if (timePickerPopup == null) {
            timePickerPopup = TimePickerPopup(requireContext())
        }
        timePickerPopup?.also { popup ->
            popup.setMode(TimePickerPopup.Mode.Y)
            popup.setTimePickerListener(object : TimePickerListener {
                override fun onTimeConfirm(date: Date?, v: View?) {
                    // Confirming repeats the initData order: set the view model year, relabel,
                    // then reload.
                    val year = TimeUtils.date2String(date, "yyyy")
                    viewModel.year.value = year
                    showYearLabel(year)
                    loadData()
                }

                override fun onTimeChanged(date: Date?) {
                }
            })
        }
        // Each tap wraps the same popup instance in a new builder.
        XPopup.Builder(requireContext()).asCustom(timePickerPopup).show()
    }
}
