/*
 * Binds FansItem rows for a paging list of follow relations. Each row shows the avatar, an HTML
 * label with the nickname in bold above the deal and spread counts, and a checkbox whose text and
 * checked state come from the item's status. The followType passed at creation selects the wording
 * used for the unchecked state.
 */
package com.kh.your.ui.adapter

import android.text.TextUtils
import android.widget.CheckBox
import androidx.core.text.parseAsHtml
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.your.R
import com.kh.your.bean.FansItem

class FansAdapter(val followType: String?) :
    BaseQuickAdapter<FansItem, BaseViewHolder>(R.layout.item_fans),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: FansItem) {
        holder.getView<ShapeableImageView>(R.id.siv_item_fans)
            .apply {
                load(item.avatar)
            }
        val nickName = item.nickName
        val dealCount = item.dealCount
        val spreadAmount = item.spreadAmount
        holder.setText(
            R.id.tv_item_fans_content, ("<font color='#1A1C1D'><strong>$nickName</strong></font>" +
                    "<br /><font color='#828282'>已成交单 $dealCount\t\t累计传播量 $spreadAmount</font>")
                .parseAsHtml()
        )

        // With status 1 the box is unchecked and reads follow when followType is "attention", or
        // follow back otherwise. Every other status gives a checked box reading mutual follow.
        // Each branch sets both text and isChecked, so recycled rows carry no earlier state.
        holder.getView<CheckBox>(R.id.cb_item_fans).apply {
            if (TextUtils.equals(followType, "attention")) {
                if (item.status == 1) {
                    text = "关注"
                    isChecked = false
                } else {
                    text = "互相关注"
                    isChecked = true
                }
            } else {
                if (item.status == 1) {
                    text = "回关"
                    isChecked = false
                } else {
                    text = "互相关注"
                    isChecked = true
                }
            }
        }
    }
}
