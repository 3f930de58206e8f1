/*
 * Shows a bottom sheet with two non-cyclic wheels filled from two DictItem lists, and passes the
 * chosen pair to a WheelSelectListener on confirm. Callers chain the with* methods and may set the
 * public appearance fields. onCreate reads all of these when it configures both wheels, so they
 * must be set before the popup is shown. Each wheel displays only the text of its items, and the
 * selected index is mapped back to the DictItem at the same position in its list.
 */
package com.kh.your.ui.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cc.taylorzhang.singleclick.onSingleClick

import com.contrarywind.view.WheelView
import com.kh.service.entity.DictItemEntity.DictItem
import com.kh.your.R
import com.lxj.xpopupext.adapter.ArrayWheelAdapter
import com.lxj.xpopup.core.BottomPopupView

/**
 * 双滚轮选择Popup
 *
 */
class TwoWheelPopup(context: Context) :
    BottomPopupView(context) {

    private var leftTitle: String? = null
    private var rightTitle: String? = null
    private var title: String? = null
    private var listener: WheelSelectListener? = null
    /**
     * Starting selection index of each wheel; onSubmitClick overwrites these with the positions
     * the user confirmed.
     */
    var leftCurrentItem = 0
    var rightCurrentItem = 0
    /**
     * These start as empty lists, and the with*WheelList setters ignore null, so a null argument
     * keeps the current list.
     */
    var leftWheelList: List<DictItem> = ArrayList()
    var rightWheelList: List<DictItem> = ArrayList()

    private val itemsVisible = 7
    private val textSize = 18F

    /**
     * These colors apply only outside dark theme. Dark theme replaces the divider and center text
     * colors with fixed ones, while textColorOut applies in both themes.
     */
    var dividerColor = -0x2a2a2b // 分割线颜色
    var lineSpace = 2.4F // 行间距
    var textColorOut = -0x575758 // 分割线以外的文字颜色
    var textColorCenter = -0xd5d5d6 // 分割线之间的文字颜色


    override fun getImplLayoutId(): Int {
        return R.layout.popup_two_wheel
    }

    /**
     * 左边滚轮初始化
     */
    private fun setupLeftWheel(wv: WheelView) {
        // Both setup methods apply identical styling and differ only in which index and list they
        // use.
        wv.setItemsVisibleCount(itemsVisible)
        wv.setAlphaGradient(true)
        wv.setTextSize(textSize)
        wv.setCyclic(false)

        // 设置分割线颜色
        wv.setDividerColor(if (popupInfo.isDarkTheme) Color.parseColor("#444444") else dividerColor)
        wv.setDividerType(WheelView.DividerType.FILL)
        wv.setLineSpacingMultiplier(lineSpace)
        wv.setTextColorOut(textColorOut)
        wv.setTextColorCenter(if (popupInfo.isDarkTheme) Color.parseColor("#CCCCCC") else textColorCenter)
        wv.isCenterLabel(false)

        wv.setCurrentItem(leftCurrentItem)
        //设置数据源
        val dataList = leftWheelList.map { dictItem -> dictItem.text }
        // The wheel shows item texts in list order, which keeps wheel positions aligned with list
        // indexes.
        wv.setAdapter(ArrayWheelAdapter(dataList))
    }

    /**
     * 右边滚轮初始化
     */
    private fun setupRightWheel(wv: WheelView) {
        wv.setItemsVisibleCount(itemsVisible)
        wv.setAlphaGradient(true)
        wv.setTextSize(textSize)
        wv.setCyclic(false)


        // 设置分割线颜色
        wv.setDividerColor(if (popupInfo.isDarkTheme) Color.parseColor("#444444") else dividerColor)
        wv.setDividerType(WheelView.DividerType.FILL)
        wv.setLineSpacingMultiplier(lineSpace)
        wv.setTextColorOut(textColorOut)
        wv.setTextColorCenter(if (popupInfo.isDarkTheme) Color.parseColor("#CCCCCC") else textColorCenter)
        wv.isCenterLabel(false)

        // 设置当前选中项
        wv.setCurrentItem(rightCurrentItem)
        //设置数据源
        val dataList = rightWheelList.map { dictItem -> dictItem.text }
        wv.setAdapter(ArrayWheelAdapter(dataList))
    }

    /**
     * 取消点击事件
     */
    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * 确定点击事件
     */
    private fun onSubmitClick(leftWv: WheelView, rightWv: WheelView, view: View) {
        // Positions are read from the wheels at confirm time and stored back before the listener
        // gets the matching DictItems; the listener runs before dismiss.
        leftCurrentItem = leftWv.currentItem
        rightCurrentItem = rightWv.currentItem
        listener?.onSelected(leftWheelList[leftCurrentItem], rightWheelList[rightCurrentItem])
        dismiss()
    }

    /**
     * 设置左边滚轮title
     */
    fun withLeftTitle(title: String): TwoWheelPopup {
        this.leftTitle = title
        return this
    }

    /**
     * 设置左边滚轮选项
     */
    fun withLeftWheelList(list: List<DictItem>?) = apply {
        list?.let {
            this.leftWheelList = it
        }
    }

    /**
     * 滚轮选中回调监听
     */
    fun withListener(listener: WheelSelectListener) = apply {
        this.listener = listener
    }

    /**
     * 设置右边滚轮title
     */
    fun withRightTitle(title: String): TwoWheelPopup {
        this.rightTitle = title
        return this
    }

    /**
     * 设置右边滚轮选项
     */
    fun withRightWheelList(list: List<DictItem>?) = apply {
        list?.let {
            this.rightWheelList = it
        }
    }

    /**
     * 设置title
     */
    fun withTitle(title: String): TwoWheelPopup {
        this.title = title
        return this
    }

    override fun onCreate() {
        super.onCreate()
        val cancelView = findViewById<TextView>(R.id.tv_popup_wheel_cancel)
        val titleView = findViewById<TextView>(R.id.tv_popup_wheel_title)
        val submitView = findViewById<TextView>(R.id.tv_popup_wheel_submit)
        val leftTitleView = findViewById<TextView>(R.id.tv_popup_wheel_title_left)
        val rightTitleView = findViewById<TextView>(R.id.tv_popup_wheel_title_right)
        val leftWv = findViewById<WheelView>(R.id.wheel_popup_left)
        val rightWv = findViewById<WheelView>(R.id.wheel_popup_right)

        // The wheels are configured before titles and click handlers, using whatever the with*
        // calls and public fields hold at this moment.
        setupLeftWheel(leftWv)
        setupRightWheel(rightWv)

        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
        }
        // Titles that were never set, or are empty, leave the layout's own text in place.
        if (!TextUtils.isEmpty(leftTitle))
            leftTitleView.text = leftTitle
        if (!TextUtils.isEmpty(rightTitle))
            rightTitleView.text = rightTitle

        cancelView?.onSingleClick {
            onCancelClick(it)
        }
        submitView.onSingleClick {
            onSubmitClick(leftWv, rightWv, it)
        }
    }

    interface WheelSelectListener {
        fun onSelected(left: DictItem, right: DictItem)
    }

}
