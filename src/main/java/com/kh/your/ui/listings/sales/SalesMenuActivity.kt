/*
 * Shows and edits one house's deposit-based quick-sale settings, passing the house id from the
 * ARGS_ID extra to HouseViewModel. A pull-to-refresh loads the record, and the intermediary
 * observer binds it into the switch, the rows, HTML-styled texts and a countdown. Every edit runs
 * the same loop: a popup or the switch changes the loaded record, saveIntermediary sends it, and
 * the feedbackResult observer shows a toast and reloads, which binds again. Switch toggles and the
 * second row first load service info, and the mode field tells the serviceInfo observer whether to
 * flip izOpenDeposit or open the reward popup.
 */
package com.kh.your.ui.listings.sales

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import androidx.core.text.HtmlCompat

import cc.taylorzhang.singleclick.onSingleClick
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.kh.common.base.BaseActivity
import com.kh.common.base.TabPagerAdapter
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.service.entity.DictItemEntity
import com.kh.your.R
import com.kh.your.bean.FlhRhsIntermediaryVo
import com.kh.your.bean.ServiceInfo
import com.kh.your.ui.listings.broker.BrokerListFragment
import com.kh.your.ui.listings.broker.SelectBrokerActivity
import com.kh.your.ui.widget.ServiceInfoPopup
import com.kh.your.ui.widget.TwoWheelPopup
import com.kh.your.vm.HouseViewModel
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_sales_menu.*
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

/***
 *速销*
 */
class SalesMenuActivity : BaseActivity() {

    private val modeEnable = 1
    private val modeSetup = 2
    private val modeDisable = 3
    /**
     * Holds the action waiting for the next serviceInfo result: modeEnable, modeSetup or
     * modeDisable. It starts at 0, which the serviceInfo observer ignores, and it is not reset
     * after handling.
     */
    private var mode = 0
    /**
     * The popups are created on first use and then reused; each click sets their titles, lists and
     * listener again before showing them.
     */
    private var depositPopup: TwoWheelPopup? = null
    private var timePopup: TwoWheelPopup? = null
    private var serviceInfoPopup: ServiceInfoPopup? = null
    /**
     * Only one countdown runs at a time: bindIntermediary cancels the previous timer before
     * starting a new one, and onDestroy cancels the last one.
     */
    var countDownTimer: CountDownTimer? = null

    val viewModel by viewModel<HouseViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_sales_menu
    }

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("速销")
        LogUtils.d(intent.extras)
        val houseId = intent.getStringExtra("ARGS_ID")
        viewModel.houseId.value = houseId
        // Loaded up front so the wheel popups have their lists; the row handlers load them again
        // only while dictItems is still null.
        viewModel.loadDictItems()

        srl_sales_menu.setOnRefreshListener {
            // autoRefresh runs this listener once at start, so the record loads when the screen
            // opens. The refresh spinner stops in the intermediary observer.
            viewModel.loadIntermediary()
            EventBus.get().with("BUS_REFRESH_SALES").postValue(Math.random())
        }.autoRefresh()

        val tabTitles = listOf<String>("参与人员", "邀请中")
        val fragments = listOf(
            BrokerListFragment.newInstance(houseId, 2, 1),
            BrokerListFragment.newInstance(houseId, 2, 3)
        )
        // Both tabs show BrokerListFragment for the same house with different last arguments;
        // offscreenPageLimit 2 keeps both pages alive while switching.
        var pagerAdapter = TabPagerAdapter(this, tabTitles, fragments)
        vp_sales_menu.adapter = pagerAdapter

        TabLayoutMediator(tab_layout_sales, vp_sales_menu) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        vp_sales_menu.setCurrentItem(0)
        vp_sales_menu.offscreenPageLimit = 2

        btn_sales_menu.onSingleClick {
            // Reuses the incoming extras, so ARGS_ID reaches SelectBrokerActivity along with the
            // added title and ARGS_ATTR. If there are no extras, nothing is added and a null
            // bundle is passed.
            val bundle = intent.extras
            bundle?.putString("ARGS_TITLE", "选择参与人员 ")
            bundle?.putInt("ARGS_ATTR", 2)
            ActivityNavigator.startActivity(this@SalesMenuActivity, SelectBrokerActivity::class.java, bundle)
        }

        // setChecked in bindIntermediary also fires this listener whenever the server state
        // differs from the switch; a change that only shows the record's state (anything but "0"
        // shows as open) saves nothing.
        switch_sales.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked != TextUtils.equals(viewModel.intermediary.value?.result?.izOpenDeposit, "0")) return@setOnCheckedChangeListener
            // Only a toggle that differs from the record gets here. For example, with
            // izOpenDeposit "0", switching on sets modeEnable, and the real change is saved only
            // once service info arrives.
            if (isChecked) {
                mode = modeEnable
                viewModel.loadServiceInfo()
            } else {
                mode = modeDisable
                viewModel.loadServiceInfo()
            }
        }

        row_sales_menu_first.onSingleClick {
            // The rows check for exactly "1", while bindIntermediary treats any value but "0" as
            // open.
            if (TextUtils.equals(viewModel.intermediary.value?.result?.izOpenDeposit, "1")) {
                if (null == viewModel.dictItems.value) {
                    viewModel.loadDictItems()
                }
                if (null == depositPopup) {
                    depositPopup = TwoWheelPopup(this)
                }
                depositPopup?.apply {
                    withTitle("筹集金额")
                    withLeftTitle("筹集金额(元)")
                    withRightTitle("反定金*份数 (份)")
                    // The left and right wheels take the deposit and deposit_part dictionary
                    // lists. The chosen items' value strings are parsed with toInt into depositSum
                    // and depositPart on the loaded record, then saved.
                    withLeftWheelList(viewModel.dictItems.value?.deposit)
                    withRightWheelList(viewModel.dictItems.value?.deposit_part)
                    withListener(object : TwoWheelPopup.WheelSelectListener {
                        override fun onSelected(left: DictItemEntity.DictItem, right: DictItemEntity.DictItem) {
                            val intermediary = viewModel.intermediary.value?.result
                            intermediary?.depositSum = left.value.toInt()
                            intermediary?.depositPart = right.value.toInt()
                            viewModel.saveIntermediary(intermediary)
                        }
                    })
                    XPopup.Builder(this@SalesMenuActivity).asCustom(this).show()
                }
            }
        }

        row_sales_menu_second.onSingleClick {
            if (TextUtils.equals(viewModel.intermediary.value?.result?.izOpenDeposit, "1")) {
                // The reward ratio popup needs service info first, so this row only records
                // modeSetup and starts the load; the serviceInfo observer opens the popup.
                mode = modeSetup
                viewModel.loadServiceInfo()
            }
        }

        row_sales_menu_thrid.onSingleClick {
            if (TextUtils.equals(viewModel.intermediary.value?.result?.izOpenDeposit, "1")) {
                if (null == viewModel.dictItems.value) {
                    viewModel.loadDictItems()
                }
                if (null == timePopup) {
                    timePopup = TwoWheelPopup(this)
                }
                timePopup?.apply {
                    withTitle("设置时间")
                    withLeftTitle("筹集时间 (h)")
                    withRightTitle("销售时间 (天)")
                    // The raise_hour and sell_date lists feed raiseHour and sellDate, which are
                    // written into the loaded record in the same way as the deposit popup.
                    withLeftWheelList(viewModel.dictItems.value?.raise_hour)
                    withRightWheelList(viewModel.dictItems.value?.sell_date)
                    withListener(object : TwoWheelPopup.WheelSelectListener {
                        override fun onSelected(left: DictItemEntity.DictItem, right: DictItemEntity.DictItem) {
                            val intermediary = viewModel.intermediary.value?.result
                            intermediary?.raiseHour = left.value.toInt()
                            intermediary?.sellDate = right.value.toInt()
                            viewModel.saveIntermediary(intermediary)
                        }
                    })
                    XPopup.Builder(this@SalesMenuActivity).asCustom(this).show()
                }
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        EventBus.get().with("BUS_INVITE_SALES", Int::class.java).observe(this) {
            // Any pending invitations hide the switch, as does money raised.
            switch_sales.visibility = if (it > 0 || (viewModel.intermediary.value?.result?.raiseMoney ?: 0.0) > 0) View.GONE else View.VISIBLE
        }
        viewModel.intermediary.observe(this, object : IStateObserver<FlhRhsIntermediaryVo?>(rootView) {
            override fun onDataChange(data: FlhRhsIntermediaryVo?) {
                super.onDataChange(data)
                // Ends the spinner for both pull and auto refresh, even when the data is null and
                // nothing is bound.
                srl_sales_menu.finishRefresh()
                if (null != data) {
                    bindIntermediary(data)
                }
            }

            override fun onReload(v: View?) {
            }
        })
        viewModel.feedbackResult.observe(this, object : IStateObserver<String>(rootView) {
            override fun onDataChange(data: String?) {
                super.onDataChange(data)
                // Every successful save ends here; reloading the record is what brings the switch,
                // rows and texts up to date.
                ToastUtils.showShort(data)
                viewModel.loadIntermediary()
            }

            override fun onReload(v: View?) {

            }
        })
        viewModel.serviceInfo.observe(this, object : IStateObserver<ServiceInfo?>(rootView) {
            override fun onDataChange(data: ServiceInfo?) {
                super.onDataChange(data)
                if (null != data) {
                    // Service info serves two purposes. In setup mode it feeds the reward popup;
                    // in enable or disable mode it only gates the izOpenDeposit change, and its
                    // content is not used.
                    if (mode == modeSetup) {
                        showServiceInfoPopup(data)
                    } else {
                        if (mode == modeEnable) {
                            val intermediary = viewModel.intermediary.value?.result
                            intermediary?.izOpenDeposit = "1"
                            viewModel.saveIntermediary(intermediary)
                        } else if (mode == modeDisable) {
                            val intermediary = viewModel.intermediary.value?.result
                            intermediary?.izOpenDeposit = "0"
                            viewModel.saveIntermediary(intermediary)
                        }
                    }
                }
            }

            override fun onReload(v: View?) {

            }
        })
    }

    private fun bindIntermediary(vo: FlhRhsIntermediaryVo) {
        val sb = StringBuilder()
        val textFillColor = "#222222"
        val textColor: String
        val valueColor: String
        // Anything but "0" counts as open. Closed records grey out the values and units, hide the
        // participant button and post false on BUS_SALES_EDIT.
        if (TextUtils.equals(vo.izOpenDeposit, "0")) {
            switch_sales.setChecked(false)
            btn_sales_menu.visibility = View.GONE
            EventBus.get().with("BUS_SALES_EDIT").postValue(false)
            valueColor = "#CCCCCC"
            textColor = "#CCCCCC"
        } else {
            switch_sales.setChecked(true)
            btn_sales_menu.visibility = View.VISIBLE
            EventBus.get().with("BUS_SALES_EDIT").postValue(true)
            valueColor = "#FA5741"
            textColor = "#333435"
        }

        // Once any money has been raised, the switch is hidden and deposit mode can no longer be
        // toggled here. The invite count observer shows it again when nothing hides it.
        vo.raiseMoney?.let {
            if (it.toDouble() > 0) switch_sales.visibility = View.GONE
        }

        // The countdown and the raised amount appear only when deposit mode is open and
        // openDepositTime is non-empty.
        if (TextUtils.equals(vo.izOpenDeposit, "0") || TextUtils.isEmpty(vo.openDepositTime)) {
            layout_sales_time.visibility = View.GONE
        } else {
            layout_sales_time.visibility = View.VISIBLE
            vo.endDepositSec?.let {
                val dif = it.toInt()
                // Each bind counts down from its own endDepositSec; the earlier timer stops ticking.
                countDownTimer?.cancel()
                // Counts down endDepositSec seconds and ticks once a second; for example, an
                // endDepositSec of 90 gives a 90000 ms timer.
                countDownTimer = object : CountDownTimer((dif * 1000).toLong(), 1000) {

                    override fun onTick(millisUntilFinished: Long) {
                        //转换为时分秒
                        val totalSeconds = millisUntilFinished / 1000
                        val minutes = totalSeconds / 60
                        val hour = minutes / 60
                        val minute = minutes % 60
                        val second = totalSeconds % 60
                        tv_sales_time_hour.text = hour.toString()
                        tv_sales_time_minute.text = minute.toString()
                        tv_sales_time_seconds.text = second.toString()
                    }

                    override fun onFinish() {

                    }
                }
                countDownTimer?.start()
            }

            sb.clear()
            // Renders as raised/target, for example a raiseMoney of 300 and a depositSum of 1000
            // show as 300/1000元, with the raised part in red.
            sb.append("<font color='#FB0031'>${vo.raiseMoney}</font>")
            sb.append("<font color='$textColor'>/${vo.depositSum}元</font>")
            tv_sales_amount.text = HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        sb.clear()
        // Each of the six texts below has the same shape: a dark label, a line break, the value in
        // big type with valueColor, then the unit in textColor. FROM_HTML_MODE_LEGACY turns the
        // font and big tags into spans.
        sb.append("<font color='$textFillColor'>筹集金额</font><br />")
        sb.append("<font color='$valueColor'><big>${vo.depositSum}</big></font>")
        sb.append("<font color='$textColor'>元</font>")
        tv_sales_menu_deposit.text= HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        sb.clear()
        sb.append("<font color='$textFillColor'>份数</font><br />")
        sb.append("<font color='$valueColor'><big>${vo.depositPart}</big></font>")
        // unitPrice is shown as is from the record and is not computed here.
        sb.append("<font color='$textColor'>份(每份${vo.unitPrice}元)</font>")
        tv_sales_menu_part.text= HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        sb.clear()
        sb.append("<font color='$textFillColor'>奖励金额(中介费)</font><br />")
        sb.append("<font color='$valueColor'><big>${vo.award}</big></font>")
        // award is the percentage set in the reward popup, and bonus is the matching amount taken
        // from the record.
        sb.append("<font color='$textColor'>%(${vo.bonus}元)</font>")
        tv_sales_menu_service.text= HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        sb.clear()
        sb.append("<font color='$textFillColor'>收益率</font><br />")
        sb.append("<font color='$valueColor'><big>${vo.yieldRate}</big></font>")
        sb.append("<font color='$textColor'>%(每份${vo.unitPrice}元)</font>")
        tv_sales_menu_yieldRate.text= HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        sb.clear()
        sb.append("<font color='$textFillColor'>筹集时间</font><br />")
        sb.append("<font color='$valueColor'><big>${vo.raiseHour}</big></font>")
        sb.append("<font color='$textColor'>小时</font>")
        tv_sales_menu_date_raise.text= HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)

        sb.clear()
        sb.append("<font color='$textFillColor'>销售时间</font><br />")
                .append("<font color='$valueColor'><big>${vo.sellDate}</big></font>")
                .append("<font color='$textColor'>天</font>")
        tv_sales_menu_date_sell.text= HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun showServiceInfoPopup(info: ServiceInfo) {
        if (null == serviceInfoPopup) {
            serviceInfoPopup = ServiceInfoPopup(this, true)
        }
        serviceInfoPopup?.apply {
            setPopupTitle("设置速销奖励比例")
            setBtnText("保存")
            setServiceInfo(info)
            // The popup gets the current deposit part and sum so it can show them next to the
            // service info; either may be null if no record is loaded yet.
            setDepositPart(viewModel.intermediary.value?.result?.depositPart)
            setDepositSum(viewModel.intermediary.value?.result?.depositSum)
            setPopupClickListener(object : ServiceInfoPopup.PopupClickListener {
                override fun onSubmit(ratio: Double) {
                    val intermediary = viewModel.intermediary.value?.result
                    // toInt drops the fraction, so a ratio of 5.8 is stored as 5 before saving.
                    // The feedbackResult observer then reloads the record.
                    intermediary?.award = ratio.toInt()
                    viewModel.saveIntermediary(intermediary)
                }
            })
            XPopup.Builder(this@SalesMenuActivity).asCustom(this).show()
        }
    }

    override fun onDestroy() {
        // Without this the timer would go on calling onTick and writing to the destroyed
        // activity's views until it ran out.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }
}
