/*
 * Binds DealProgress.Node entries as the steps of a deal timeline. Each step shows the node name
 * and a date that prefers updateTime over createTime. An optional detail block holds the
 * description text and one image loaded by Coil from the imgs value.
 */
package com.kh.your.ui.adapter

import android.text.TextUtils
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.your.R
import com.kh.your.bean.DealProgress

class DealProgressAdapter :
    BaseQuickAdapter<DealProgress.Node, BaseViewHolder>(R.layout.item_deal_progress) {

    override fun convert(holder: BaseViewHolder, item: DealProgress.Node) {
        holder.setText(R.id.tv_deal_progress_title, item.nodeName)
        holder.setText(
            R.id.tv_deal_progress_date,
            if (TextUtils.isEmpty(item.updateTime)) item.createTime
            else item.updateTime
        )
        // The prompt is cleared on every bind, so a recycled view shows no stale text.
        holder.setText(R.id.tv_deal_progress_prompt, "")
        // The detail block is hidden only when both description and imgs are empty. With text but
        // no image, only the image view collapses.
        if (TextUtils.isEmpty(item.description) && TextUtils.isEmpty(item.imgs)) {
            holder.setGone(R.id.layout_info, true)
        } else {
            holder.setVisible(R.id.layout_info, true)
            holder.setText(R.id.tv_deal_progress_text, item.description)
            if (TextUtils.isEmpty(item.imgs)) {
                holder.setGone(R.id.siv_deal_progress_img, true)
            } else {
                holder.setVisible(R.id.siv_deal_progress_img, true)
                holder.getView<ShapeableImageView>(R.id.siv_deal_progress_img)
                    .apply {
                        load(item.imgs)
                    }
            }
        }
    }
}
