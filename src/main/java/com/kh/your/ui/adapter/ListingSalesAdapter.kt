/*
 * Binds each HouseInvitationItem into an item_listings_sales row for a list that can page in more
 * rows through LoadMoreModule. convert starts an asynchronous Coil load of the avatar into the
 * head image, then fills the name and two text labels from the item's count fields.
 */
package com.kh.your.ui.adapter

import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.your.R
import com.kh.your.bean.HouseInvitationItem

class ListingSalesAdapter : BaseQuickAdapter<HouseInvitationItem, BaseViewHolder>(R.layout.item_listings_sales),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: HouseInvitationItem) {
        val ivHead = holder.getView<ShapeableImageView>(R.id.siv_item_listing_sales_head)
        val url = item.avatar
        ivHead.let {
            val request = ImageRequest.Builder(it.context)
                .data(url)
                .target(it)
                .build()
            it.context.imageLoader.enqueue(request)
        }
        holder.setText(R.id.tv_item_listing_sales_name, item.nickName)
        // The count label puts dealCount and then spreadAmount, each turned to text, between fixed
        // Chinese wording on one line.
        holder.setText(
            R.id.tv_item_listing_sales_count,
            "已成交" + item.dealCount.toString() + "单" + ",播放量" + item.spreadAmount.toString()
        )
        // payCount is shown the same way, placed between a fixed prefix and a suffix.
        holder.setText(R.id.tv_item_listing_sales_zl, "助力" + item.payCount.toString() + "份")
    }
}
