/*
 * Binds each HouseInvitationItem into a promoter row. Coil loads the avatar, three text views take
 * the name, the deal count with play volume, and a service-fee percentage, and LoadMoreModule lets
 * the list page in more.
 */
package com.kh.your.ui.adapter

import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.your.R
import com.kh.your.bean.HouseInvitationItem

class PromoteListAdapter() :BaseQuickAdapter<HouseInvitationItem,BaseViewHolder>(R.layout.item_promote_list),com.chad.library.adapter.base.module.LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: HouseInvitationItem) {
        val view = holder.getView<ShapeableImageView>(R.id.siv_item_promote_head)
        val avatar = item.avatar
        view.load(avatar)

        // For example, redPacket 5 gives a fee text ending in "5%".
        holder.setText(R.id.tv_item_promote_name,item.nickName)
            .setText(R.id.tv_item_promote_count,"已成交${item.dealCount}单,播放量${item.spreadAmount}")
            .setText(R.id.tv_item_promote_status,"服务费${item.redPacket}%")
    }
}
