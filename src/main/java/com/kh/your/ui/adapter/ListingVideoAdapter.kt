/*
 * Binds HouseVideoItem rows for one house's videos, with controls that depend on a house status
 * set through setHouseStatus. Each bind loads the cover, fills a nested list of distribution
 * platforms and sets the title. In "preparation" the row shows editing controls, and which ones
 * depends on whether the video is the main one. In any other status the row shows play statistics
 * when disposeResult is 1; otherwise it shows an offline label with the reason.
 */
package com.kh.your.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.your.R
import com.kh.your.bean.HouseVideoItem
import com.kh.your.bean.VideoDistributEntity

class ListingVideoAdapter() :
    BaseQuickAdapter<HouseVideoItem, BaseViewHolder>(R.layout.item_listings_video) {
    /**
     * Read at every bind but never followed by a refresh, so setHouseStatus must be called before
     * the data is set, or rows already bound keep their old controls. A null status counts as not
     * in preparation.
     */
    private var houseStatus:String?=null
    override fun convert(holder: BaseViewHolder, item: HouseVideoItem) {
        val view = holder.getView<ShapeableImageView>(R.id.siv_item_listing_video)
        val url = item.coverurl
        view.load(url)

        // The row's platform list keeps its adapter; each bind hands it this video's platforms
        val plats = holder.getView<RecyclerView>(R.id.rv_item_listing_video_plat)
        (plats.adapter as? VideoDistributAdapter ?: VideoDistributAdapter().also { plats.adapter = it })
            .setList(item.videoDistributEntities)

        val title = item.videoTitle
        holder.setText(R.id.tv_item_listing_video_title,title)

        //主视频标签
        val textView = holder.getView<TextView>(R.id.tv_item_listing_label)
        if (TextUtils.equals(houseStatus,"preparation")){
            holder.setVisible(R.id.layout_item_listing_video,true)
            holder.setGone(R.id.tv_item_listing_video_player,true)
            // videoLevel "1" marks the main video, which offers only replace; other videos offer
            // set-as-main and delete.
            if (TextUtils.equals("1",item.videoLevel)){
                holder.setVisible(R.id.tv_item_listing_video_replace,true)
                holder.setGone(R.id.tv_item_listing_video_primary,true)
                holder.setGone(R.id.tv_item_listing_video_del,true)

            }else{
                holder.setGone(R.id.tv_item_listing_video_replace,true)
                holder.setVisible(R.id.tv_item_listing_video_primary,true)
                holder.setVisible(R.id.tv_item_listing_video_del,true)
            }
        }else{
            holder.setGone(R.id.layout_item_listing_video,true)
            holder.setVisible(R.id.tv_item_listing_video_player,true)

            // Only a disposeResult of exactly 1 shows play stats; null or any other number takes
            // the offline branch.
            if (item.disposeResult != null && item.disposeResult == 1) {
                holder.setText(R.id.tv_item_listing_video_player,"播放统计 "+item.totalPlay)

                // The label view shows the main-video tag only for videoLevel "1" and is removed
                // for other online videos.
                if (TextUtils.equals("1",item.videoLevel)){
                    textView.visibility = View.VISIBLE
                    textView.text = "主视频"
                    textView.setTextColor(Color.parseColor("#333435"))
                    textView.setBackgroundResource(R.drawable.shape_video_label_online)
                }else{
                    textView.visibility = View.GONE
                }
                holder.setGone(R.id.tv_item_video_offline_reson,true)
            }else{
                textView.visibility = View.VISIBLE
                textView.setBackgroundResource(R.drawable.shape_video_label_offline)
                textView.text = "已下架"
                textView.setTextColor(Color.WHITE)

                holder.setVisible(R.id.tv_item_video_offline_reson,true)
                holder.setText(R.id.tv_item_video_offline_reson,item.soldOutCause)
            }
        }

    }

    /**
     * Inner, so each instance holds the outer adapter, and one instance is kept per row on the
     * nested RecyclerView. Only the three listed terraceType keys load a bundled icon.
     */
    inner class VideoDistributAdapter() : BaseQuickAdapter<VideoDistributEntity,BaseViewHolder>(R.layout.item_listings_detail_video){

        override fun convert(holder: BaseViewHolder, item: VideoDistributEntity) {
            val view = holder.getView<ShapeableImageView>(R.id.siv_item_listing_plat)
            when(item.terraceType){
                "douyin"->{
                    view.load(R.mipmap.icon_douyin)
                }
                "sinaweibo"->{
                    view.load(R.mipmap.icon_weibo)
                }
                "weixin"->{
                    view.load(R.mipmap.icon_weixin)
                }
            }
        }
    }

    fun setHouseStatus(houseStatus:String){
        this.houseStatus = houseStatus
    }
}
