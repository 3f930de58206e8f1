/*
 * Binds each ServiceListItem into an item_service row for a list that supports load-more paging.
 * The type string given at construction picks, for every row alike, which of the action button,
 * mark text and system notice is shown. The rest of the row is filled the same way whatever the
 * type: order number, status, cover, HTML summary, avatar and nickname.
 */
package com.kh.duns.ui.adapter

import androidx.core.text.HtmlCompat
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.duns.R
import com.kh.duns.bean.ServiceListItem

/**
 * type is fixed for the adapter's lifetime; null or any value other than "deal", "finish" or
 * "close" matches no branch, so the three views keep the layout's own visibility.
 */
class ServiceListAdapter(private val type: String?) :
    BaseQuickAdapter<ServiceListItem, BaseViewHolder>(R.layout.item_service),
    LoadMoreModule {

    /**
     * BaseQuickAdapter calls this for each row it binds; visibility is decided first, then the
     * shared content is written.
     */
    override fun convert(holder: BaseViewHolder, item: ServiceListItem) {
        // Each branch sets all three of button, comment text and notice, so a recycled holder
        // carries no visibility from an earlier bind.
        when (type) {
            "deal" -> {
                holder.setVisible(R.id.btn_item_service, true)
                    .setGone(R.id.tv_item_service_comment, true)
                    .setGone(R.id.layout_item_service_notice, true)
            }
            "finish" -> {
                holder.setGone(R.id.btn_item_service, true)
                    .setVisible(R.id.tv_item_service_comment, true)
                    .setGone(R.id.layout_item_service_notice, true)
                    .setText(
                        R.id.tv_item_service_comment,
                        "${item.giveMark}不知道怎么评"
                    )
            }
            "close" -> {
                holder.setGone(R.id.btn_item_service, true)
                    .setGone(R.id.tv_item_service_comment, true)
                    .setVisible(R.id.layout_item_service_notice, true)
                    .setText(
                        R.id.layout_item_service_notice,
                        HtmlCompat.fromHtml("<font color='#787878'>系统消息：</font><font " +
                                "color='#272727'>客户购房资格不满足导致交易失败</font>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    )
            }
        }

        holder.setText(R.id.tv_item_service_title, "单号${item.businessId}")
            .setText(R.id.tv_item_service_status, item.planNode)

        val img: ShapeableImageView = holder.getView(R.id.siv_item_service_img)
        // Coil loads the cover into the view asynchronously, so the image may appear after the
        // text.
        img.load(item.cover)

        // Three spaces separate the fields; villageName "A", frameType "3室" and area 89 give "A
        // 3室   89m²".
        val area = "${item.villageName}   ${item.frameType}   ${item.area}m²"
        // The price is bold and enlarged, and the small 万 is appended after it, so contractPrice
        // 120 renders as a large "120" followed by a small "万".
        val price = "<b><big>${item.contractPrice}</big></b>"
        val time = item.createTime
        // Builds three lines separated by <br />: the area summary, the price line and the
        // creation time, each with its own color.
        val html = "<font color='#1A1C1D ' size=14sp>$area</font><br />" +
                "<font color='#787878 ' size=13sp>实际成交价:</font><font color='#FE5500'>$price<small>万</small></font><br />" +
                "<font color='#A7A7A7 ' size=13sp>$time</font>"
        // HtmlCompat's legacy mode keeps the font colors and the <br /> line
        // breaks.
        holder.setText(
            R.id.tv_item_service_info,
            HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        )
        holder.getView<ShapeableImageView>(R.id.siv_item_service_head)
            .load(item.avatar)

        holder.setText(R.id.tv_item_service_name, item.nickName)
    }
}
