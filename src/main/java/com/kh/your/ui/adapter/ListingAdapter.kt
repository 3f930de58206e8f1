/*
 * Binds HouseBean rows into item_listing in two modes picked by listingType. "TYPE_LISTINGS" shows
 * a single listing with one price; any other value, null included, shows a video listing with area
 * and price ranges. convert first styles the row from publishStatus, colouring the status label
 * and setting the notice strip and the labels of three action buttons. It then writes the title
 * and an HTML info block, and finally loads the cover. The mode block runs after the status block,
 * so its change to the notice strip wins.
 */
package com.kh.your.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import androidx.core.text.HtmlCompat
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.service.entity.HouseBean
import com.kh.your.R

class ListingAdapter(private val listingType: String?) :BaseQuickAdapter<HouseBean,BaseViewHolder>(R.layout.item_listing),com.chad.library.adapter.base.module.LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: HouseBean) {
        holder.setText(R.id.tv_item_listing_status,item.publishStatus_dictText)
        // Stays black when publishStatus is null or none of the five keys below, because the
        // colour is applied only once, after the branch.
        var statusColor = Color.BLACK
        val publishStatus = item.publishStatus
        if (publishStatus != null) {
            when(publishStatus){
                "preparation"->{
                    statusColor = Color.parseColor("#00D496")
                    // BaseViewHolder.setVisible(false) makes a view invisible but keeps its space,
                    // unlike setGone, so a hidden first button leaves the other two in their
                    // slots.
                    holder.setGone(R.id.layout_item_listing_notice,true)
                        .setVisible(R.id.btn_item_listing_first,false)
                        .setVisible(R.id.btn_item_listing_second,true)
                        .setText(R.id.btn_item_listing_second,"编辑房源")
                        .setVisible(R.id.btn_item_listing_third,true)

                    // Exactly "1" in izVideo selects the matching label; any other value, null
                    // included, selects the upload label.
                    if (TextUtils.equals(item.izVideo,"1")){
                        holder.setText(R.id.btn_item_listing_third,"开始匹配")
                    }else{
                        holder.setText(R.id.btn_item_listing_third,"上传视频")
                    }
                }
                "matching"->{
                    statusColor = Color.parseColor("#FFB800")
                    // The buy count is written first. The notice strip shows only when that count
                    // is non-empty and otherwise turns invisible while keeping its space.
                    holder.setText(R.id.tv_item_listing_nitice,item.houseBuyCount)
                        .setVisible(R.id.iv_item_listing_notice,true)
                        .setVisible(R.id.layout_item_listing_notice,!TextUtils.isEmpty(item.houseBuyCount))
                        .setVisible(R.id.btn_item_listing_first,true)
                        .setText(R.id.btn_item_listing_first,"合同管理")
                        .setVisible(R.id.btn_item_listing_second,true)
                        .setText(R.id.btn_item_listing_second,"咨询记录")
                        .setVisible(R.id.btn_item_listing_third,true)
                        .setText(R.id.btn_item_listing_third,"转发视频")
                }
                "close"->{
                    statusColor = Color.parseColor("#272727")
                    holder.setGone(R.id.iv_item_listing_notice,true)
                    // The icon is removed, and the strip stays only to show a non-empty buy count;
                    // all three buttons then go invisible, so a closed listing offers no actions.
                    if (TextUtils.isEmpty(item.houseBuyCount)){
                        holder.setGone(R.id.layout_item_listing_notice,true)
                    }else{
                        holder.setVisible(R.id.layout_item_listing_notice,true)
                            .setText(R.id.tv_item_listing_nitice,item.houseBuyCount)
                    }

                    holder.setVisible(R.id.btn_item_listing_first,false)
                        .setVisible(R.id.btn_item_listing_second,false)
                        .setVisible(R.id.btn_item_listing_third,false)
                }
                "finish"->{
                    statusColor = Color.parseColor("#272727")
                    holder.setGone(R.id.layout_item_listing_notice,true)
                    holder.setVisible(R.id.btn_item_listing_first,true)
                        .setText(R.id.btn_item_listing_first,"查看合同 ")
                        .setVisible(R.id.btn_item_listing_second,true)
                        .setText(R.id.btn_item_listing_second,"交易进度")
                        .setVisible(R.id.btn_item_listing_third,true)
                        .setText(R.id.btn_item_listing_third,"评价")

                }
                "deal"->{
                    statusColor = Color.parseColor("#0081F8")
                    holder.setGone(R.id.layout_item_listing_notice,true)
                        .setVisible(R.id.btn_item_listing_first,false)
                        .setVisible(R.id.btn_item_listing_second,true)
                        .setText(R.id.btn_item_listing_second,"查看合同")
                        .setVisible(R.id.btn_item_listing_third,true)

                    // Only "1" in izOrganization leads to the progress label; anything else offers
                    // choosing a service organisation.
                    if (TextUtils.equals(item.izOrganization,"1")){
                        holder.setText(R.id.btn_item_listing_third,"交易进度")
                    }else{
                        holder.setText(R.id.btn_item_listing_third,"选择服务机构")
                    }

                }
            }
        }
        holder.setTextColor(R.id.tv_item_listing_status,statusColor)
        val infoHtml = StringBuilder()
        // TextUtils.equals accepts null, so a null listingType falls into the video branch.
        if (TextUtils.equals("TYPE_LISTINGS",listingType)){
            holder.setText(R.id.tv_item_listing_title,item.houseType_dictText+"   "+item.villageName)
            // For example, area 89 gives "89m²", and price 120 gives a large bold "120" followed
            // by the small unit.
            infoHtml.append(item.district).append("   ").append(item.villageName).append("<br />").append(item.frameType).append("      ").append(item.area).append("m²").append("<br />")
            infoHtml.append("<font color='#1A1C1D'>")
                .append("<b><big>"+item.price+"</big></b>").append("<small>万</small>")
                .append("</font>")
        }else{
            // Video rows never show the notice strip, whatever the status branch set.
            holder.setGone(R.id.layout_item_listing_notice,true)
            holder.setText(R.id.tv_item_listing_title,item.videoTitle)
            // Ranges come from string templates, so minArea 80 and maxArea 120 give "80-120m²".
            // The price unit is nested in three small tags to shrink it further.
            infoHtml.append(item.houseType_dictText+"   ").append("${item.minArea}"+"-"+"${item.maxArea}m²").append("<br />").append(item.district).append("<br />")
            infoHtml.append("<font color='#1A1C1D'>")
                .append("<b><big>"+"${item.priceMin}"+"-"+"${item.priceMax}</big></b>")
                .append("<small><small><small>万</small></small></small>")
                .append("</font>")
        }
        // Legacy mode parses the built markup, turning font, b, big and small into spans on the
        // info TextView.
        holder.setText(R.id.tv_item_listing_info, HtmlCompat.fromHtml(infoHtml.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))

        val view = holder.getView<ShapeableImageView>(R.id.siv_item_listing_img)
        val cover = item.cover
        view.load(cover)
    }
}
