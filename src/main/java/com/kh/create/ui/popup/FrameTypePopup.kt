/*
 * Bottom popup with three wheels, for room, living and bath counts, each built from its own option
 * list. onCreate styles every wheel through setupWheel. Sure maps each wheel's current index back
 * into the same list and hands the three strings to the listener. The public color and spacing
 * fields are read only during onCreate, so they must be set before the popup is shown.
 */
package com.kh.create.ui.popup

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.lxj.xpopupext.adapter.ArrayWheelAdapter
import cc.taylorzhang.singleclick.onSingleClick
import com.contrarywind.view.WheelView
import com.kh.create.R
import com.lxj.xpopup.core.BottomPopupView

class FrameTypePopup(context: Context) : BottomPopupView(context) {

    private var listener: OnFrameTypeSelectListener? = null

    private var roomOptions: List<String> = mutableListOf("1室", "2室", "3室", "4室", "5室")
    private var livingOptions: List<String> = mutableListOf("1厅", "2厅", "3厅", "4厅", "5厅")
    private var bathOptions: List<String> = mutableListOf("1卫", "2卫", "3卫", "4卫", "5卫")

    /**
     * Applied to all three wheels alike.
     */
    private val visibleCount = 7
    private val textSize = 18f

    var dividerColor: Int = 0xFFD5D5D5.toInt()
    var lineSpace = 2.4f
    var textColorOut: Int = 0xFFA8A8A8.toInt()
    var textColorCenter: Int = 0xFF2A2A2A.toInt()

    override fun onCreate() {
        super.onCreate()

        val tvCancel = findViewById<TextView>(R.id.tv_popup_create_cancel)
        val tvSure = findViewById<TextView>(R.id.tv_popup_create_sure)
        val wvRoom = findViewById<WheelView>(R.id.wv_popup_frametype_room)
        val wvLiving = findViewById<WheelView>(R.id.wv_popup_frametype_living)
        val wvBath = findViewById<WheelView>(R.id.wv_popup_frametype_bath)

        setupWheel(wvRoom, roomOptions)
        setupWheel(wvLiving, livingOptions)
        setupWheel(wvBath, bathOptions)

        tvCancel.onSingleClick { dismiss() }

        tvSure.onSingleClick {
            dismiss()
            // The index lines up with the list because the wheel's adapter wraps this same list.
            // For example, the room wheel at index 2 yields roomOptions[2], the third entry.
            val room = roomOptions[wvRoom.currentItem]
            val living = livingOptions[wvLiving.currentItem]
            val bath = bathOptions[wvBath.currentItem]
            listener?.onSelected(room, living, bath)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_create_frametype
    }

    fun setClickListener(listener: OnFrameTypeSelectListener) {
        this.listener = listener
    }

    interface OnFrameTypeSelectListener {
        fun onSelected(room: String, living: String, bath: String)
    }

    private fun setupWheel(wheel: WheelView, list: List<String>) {
        wheel.setItemsVisibleCount(visibleCount)
        wheel.setAlphaGradient(true)
        wheel.setTextSize(textSize)
        // Non-cyclic wheels stop at both ends, which keeps currentItem within the list's indices.
        wheel.setCyclic(false)
        // When popupInfo.isDarkTheme is true, fixed colors replace dividerColor and textColorCenter.
        wheel.setDividerColor(if (popupInfo.isDarkTheme) Color.parseColor("#444444") else dividerColor)
        wheel.setDividerType(WheelView.DividerType.FILL)
        wheel.setLineSpacingMultiplier(lineSpace)
        wheel.setTextColorOut(textColorOut)
        wheel.setTextColorCenter(if (popupInfo.isDarkTheme) Color.parseColor("#CCCCCC") else textColorCenter)
        wheel.isCenterLabel(false)
        // Every wheel opens on its first option, so confirming without scrolling returns the first
        // entry of each list.
        wheel.setCurrentItem(0)
        wheel.setAdapter(ArrayWheelAdapter(list))
    }
}
