/*
 * Bottom popup that lists city codes, each with a checkbox, and hands the checked set to a
 * listener when confirmed. setData must run before the popup is created, since onCreate reads
 * cityCodes once to fill the adapter. Each checkbox adds to or removes from the shared selected
 * set, which Sure passes on.
 */
package com.kh.create.ui.popup

import android.content.Context
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kh.create.R
import com.kh.create.bean.CityCode
import com.lxj.xpopup.core.BottomPopupView

class CityCodePopup(context: Context) : BottomPopupView(context) {

    private var clickListener: OnCitySelectListener? = null

    /**
     * Membership uses CityCode's equals and hashCode. The set is never cleared, so a reused popup
     * keeps earlier picks.
     */
    private var selected: HashSet<CityCode> = hashSetOf()

    private var cityCodes: List<CityCode>? = null

    override fun onCreate() {
        super.onCreate()
        val rvCities = findViewById<RecyclerView>(R.id.rv_popup_city_code)
        val tvCancel = findViewById<TextView>(R.id.tv_popup_city_cancel)
        val tvSure = findViewById<TextView>(R.id.tv_popup_city_sure)

        tvCancel.onSingleClick {
            dismiss()
        }

        tvSure.onSingleClick {
            dismiss()
            // The listener gets this live set, not a copy, so later toggles in the popup also show
            // up in it.
            clickListener?.onSelected(selected)
        }

        val adapter = CityCodeAdapter()
        rvCities.adapter = adapter

        // If setData was never called, this null list leaves the popup's list empty.
        adapter.setList(cityCodes)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_city_code
    }

    fun setData(list: List<CityCode>) {
        this.cityCodes = list
    }

    fun setClickListener(listener: OnCitySelectListener) {
        this.clickListener = listener
    }

    interface OnCitySelectListener {
        fun onSelected(selected: HashSet<CityCode>)
    }

    inner class CityCodeAdapter :
        BaseQuickAdapter<CityCode, BaseViewHolder>(R.layout.item_city_code) {
        override fun convert(holder: BaseViewHolder, item: CityCode) {
            holder.setText(R.id.tv_item_popup_city_code, item.name)
            val checkBox = holder.getView<CheckBox>(R.id.cb_item_city_code)
            // A recycled row keeps the check and listener of the city it showed: drop the listener
            // first, so that setting this city's check does not change the other's selection.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = selected.contains(item)
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    selected.add(item)
                } else {
                    selected.remove(item)
                }
            }
        }
    }
}
