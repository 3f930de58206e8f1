/*
 * Bottom sheet that fills a RecyclerView with HouseVideoItem rows, then passes the tapped row to a
 * VideoSelectListener and closes. The list comes in through setList and is read once in onCreate,
 * where it sets both the title count and the adapter contents, so it must be set before the popup
 * is built. The listener is looked up on each click and can be set either directly or through
 * setPopupClickListener.
 */
package com.kh.your.ui.widget

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.your.R
import com.kh.your.bean.HouseVideoItem
import com.lxj.xpopup.core.BottomPopupView

/**
 * 从所有视频中选择一个视频的弹窗
 */
class ForwardAllVideoPopup(context: Context): BottomPopupView(context) {
    private var videoList: List<HouseVideoItem>? = null
    var listener: VideoSelectListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_forward_video
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.tv_forward_video_title)
        val rv = findViewById<RecyclerView>(R.id.rv_forward_video)

        // The count is the size of the list given to setList at build time.
        tvTitle.text = "所有视频（${videoList?.size}）"
        val adapter = VideoAdapter()
        rv.adapter = adapter
        adapter.setList(videoList)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            listener?.onVideoSelected(item)
            dismiss()
        }
    }

    inner class VideoAdapter: BaseQuickAdapter<HouseVideoItem, BaseViewHolder>(R.layout.item_forward_video) {
        override fun convert(holder: BaseViewHolder, item: HouseVideoItem) {
            val siv = holder.getView<ShapeableImageView>(R.id.siv_forward_video_cover)
            siv.context.imageLoader.enqueue(ImageRequest.Builder(siv.context).data(item.coverurl).target(siv).build())
            val html = StringBuilder()
            // A videoLevel equal to "1" renders bold with a 【主视频】 prefix. Any other level,
            // including null (for which TextUtils.equals returns false), shows the plain title.
            // Example: level "1" and title "A" give "<strong>【主视频】A</strong>".
            if (TextUtils.equals(item.videoLevel, "1")) {
                html.append("<strong>")
                html.append("【主视频】")
                html.append(item.videoTitle)
                html.append("</strong>")
            } else {
                html.append(item.videoTitle)
            }
            // fromHtml turns the built string into styled text, so the strong tags become a bold
            // span in the TextView.
            holder.setText(R.id.tv_forward_video_info, HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY))
        }
    }

    fun setList(list: List<HouseVideoItem>?) {
        videoList = list
    }

    fun setPopupClickListener(listener: VideoSelectListener) {
        this.listener = listener
    }

    interface VideoSelectListener {
        fun onVideoSelected(video: HouseVideoItem)
    }
}
