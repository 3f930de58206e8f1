/*
 * Bottom popup that shows labels grouped by type, lets the user check any number of them, and
 * passes the checked set to a listener. setLabelList flattens the groups into alternating title
 * and list rows for a multi-type adapter. Each list row hosts a nested, wrapping flexbox list of
 * checkboxes. All nested lists share one selectedLabels set. setLabelList must run before
 * onCreate, which builds the adapter from labelItems once.
 */
package com.kh.create.ui.popup

import android.content.Context
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.kh.create.R
import com.kh.create.bean.LabelItem
import com.kh.create.bean.LabelResp
import com.kh.service.entity.Labels
import com.lxj.xpopup.core.BottomPopupView

class LabelPopup(context: Context) : BottomPopupView(context) {

    /**
     * Shared by every group's nested adapter. A label counts as selected by Labels equality, and
     * the set is not cleared between showings.
     */
    private var selectedLabels: HashSet<Labels> = hashSetOf()

    private var clickListener: OnLabelSelectListener? = null

    private var labelItems: List<LabelItem>? = null

    override fun getMaxHeight(): Int {
        // Caps the popup at half the screen height, for example 960 pixels on a 1920-pixel-high
        // screen.
        return ScreenUtils.getScreenHeight() / 2
    }

    override fun onCreate() {
        super.onCreate()

        val rvLabels = findViewById<RecyclerView>(R.id.rv_popup_create_label)
        val tvCancel = findViewById<TextView>(R.id.tv_popup_create_cancel)
        val tvSure = findViewById<TextView>(R.id.tv_popup_create_sure)

        tvCancel.onSingleClick { dismiss() }
        tvSure.onSingleClick {
            dismiss()
            // Passes the live set itself, so the caller holds the same instance the checkboxes
            // keep changing.
            clickListener?.onSelected(selectedLabels)
        }

        val adapter = LabelAdapter(labelItems)
        rvLabels.adapter = adapter
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_create_label
    }

    fun setClickListener(listener: OnLabelSelectListener) {
        this.clickListener = listener
    }

    fun setLabelList(list: List<LabelResp>) {
        // Each group becomes two rows, its title and then its labels, so three groups give six
        // rows in that order.
        val labelItems = arrayListOf<LabelItem>()
        list.forEach {
            labelItems.add(LabelItem(LabelItem.LABEL_TEXT, it.type))
            labelItems.add(LabelItem(LabelItem.LABEL_LIST, null, it.labelsList))
        }
        this.labelItems = labelItems
    }

    interface OnLabelSelectListener {
        fun onSelected(selected: HashSet<Labels>)
    }

    inner class LabelAdapter() : BaseMultiItemQuickAdapter<LabelItem, BaseViewHolder>() {

        /**
         * Types must be registered before setList so that each row maps to its layout.
         */
        constructor(list: List<LabelItem>?) : this() {
            // view type 1: title row, view type 2: label list row
            addItemType(LabelItem.LABEL_TEXT, R.layout.item_popup_label_title)
            addItemType(LabelItem.LABEL_LIST, R.layout.item_popup_label_list)
            setList(list)
        }

        override fun convert(holder: BaseViewHolder, item: LabelItem) {
            when (holder.itemViewType) {
                LabelItem.LABEL_TEXT -> holder.setText(R.id.tv_item_popup_label_title, item.type)
                LabelItem.LABEL_LIST -> {
                    val list = item.labels

                    val rvList = holder.getView<RecyclerView>(R.id.rv_popup_label_list)

                    // A null or empty list clears the labels a recycled row may still show.
                    if (list == null || list.isEmpty()) {
                        rvList.adapter = null
                        return
                    }

                    // A new layout manager and child adapter are made on each bind, so a recycled
                    // row never shows the previous group's labels.
                    val manager = FlexboxLayoutManager(context)
                    manager.flexDirection = FlexDirection.ROW
                    // Wrapping lets labels flow onto further lines instead of scrolling sideways.
                    manager.flexWrap = FlexWrap.WRAP
                    manager.alignItems = AlignItems.STRETCH
                    manager.justifyContent = JustifyContent.FLEX_START

                    rvList.layoutManager = manager

                    val labelAdapter = ChildLabelAdapter()
                    rvList.adapter = labelAdapter
                    labelAdapter.setList(list)
                }
            }
        }

        inner class ChildLabelAdapter : BaseQuickAdapter<Labels, BaseViewHolder>(R.layout.item_child_popup_label_list) {

            override fun convert(holder: BaseViewHolder, item: Labels) {
                holder.setText(R.id.check_item_child_label, item.labelName)
                val checkBox = holder.getView<CheckBox>(R.id.check_item_child_label)
                // A group bound again shows its checks from the selection, with no listener yet.
                checkBox.setOnCheckedChangeListener(null)
                checkBox.isChecked = selectedLabels.contains(item)
                // The listener closes over this row's item, so a toggle updates only that label in
                // the shared set.
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (isChecked) {
                        selectedLabels.add(item)
                    } else {
                        selectedLabels.remove(item)
                    }
                }
            }
        }
    }
}
