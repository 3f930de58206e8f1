/*
 * Binds BrokerItem rows for a paging broker picker, showing the avatar, name and deal and play
 * counts. When selectMode is 2, each row also shows a check icon chosen from the item's isChecked
 * flag, and any other mode hides it. Changing isChecked therefore shows on screen only after that
 * row is rebound.
 */
package com.kh.your.ui.adapter

import android.widget.ImageView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.your.R
import com.kh.your.bean.BrokerItem

class BrokerSelectAdapter(val selectMode: Int) :
    BaseQuickAdapter<BrokerItem, BaseViewHolder>(R.layout.item_broker_select),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BrokerItem) {
        holder.getView<ShapeableImageView>(R.id.siv_item_broker_select_head).apply {
            load(item.avatar)
        }
        holder.setText(R.id.tv_item_broker_select_name, item.nickName)
        holder.setText(
            R.id.tv_item_broker_select_count,
            "已成交" + item.dealCount + "单,播放量" + item.spreadAmount
        )
        // Only mode 2 shows the check icon; the selected or unselected drawable is a local
        // resource loaded through Coil.
        if (selectMode == 2) {
            holder.getView<ImageView>(R.id.iv_item_broker_checked).apply {
                holder.setVisible(R.id.iv_item_broker_checked, true)
                val imgId = if (item.isChecked) {
                    R.mipmap.payment_icon_selected
                } else {
                    R.mipmap.payment_icon_unselect
                }
                load(
                    imgId
                )
            }
        } else {
            holder.setGone(R.id.iv_item_broker_checked, true)
        }
    }
}
