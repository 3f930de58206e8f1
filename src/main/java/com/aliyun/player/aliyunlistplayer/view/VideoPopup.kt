/*
 * Shows a bottom popup listing videos, with a cover, title, time and play count in each row, and
 * reports a tapped row to an OnVideoItemClickListener. setList only stores the list, and onCreate
 * copies it into the adapter when the popup is built. The list must therefore be set before the
 * popup is first created.
 */
package com.aliyun.player.aliyunlistplayer.view

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import coil.load

import com.aliyun.player.aliyunlistplayer.R
import com.aliyun.player.aliyunplayerbase.bean.AliyunVideoListBean.VideoListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.lxj.xpopup.core.BottomPopupView

class VideoPopup(context: Context) : BottomPopupView(context) {
    private var mAdapter: PopupListAdapter? = null
    private var mListener: OnVideoItemClickListener? = null

    private var list: List<VideoListBean>? = null
    override fun getImplLayoutId(): Int {
        return R.layout.custom_popup_video
    }

    override fun onCreate() {
        super.onCreate()
        val recyclerView: RecyclerView = findViewById(R.id.rv_popup_video)
        mAdapter = PopupListAdapter()
        // Takes whatever list is held when the popup is created; setList calls made after this do
        // not reach the adapter.
        mAdapter?.setList(list)
        // The row's item is read back from the adapter by position and passed along with it;
        // nothing happens if no listener was set.
        mAdapter?.setOnItemClickListener { _, _, position ->
            val data = mAdapter?.getItem(position)
            mListener?.onVideoItemClick(position, data)
        }
        recyclerView.adapter = mAdapter
    }

    /**
     * 设置全部视频列表数据
     *
     * @param list
     */
    fun setList(list: List<VideoListBean>?) {
        this.list = list
    }

    fun setListener(listener: OnVideoItemClickListener) {
        this.mListener = listener
    }

    /**
     * 点击列表回调接口
     */
    interface OnVideoItemClickListener {
        fun onVideoItemClick(position: Int, videodata: VideoListBean?)
    }

    inner class PopupListAdapter :
        BaseQuickAdapter<VideoListBean, BaseViewHolder>(R.layout.item_popup_video) {
        override fun convert(holder: BaseViewHolder, item: VideoListBean) {
            // Fills one row from its item, with the play count passed through a string template so
            // setText always receives text.
            holder.getView<ShapeableImageView>(R.id.siv_popup_video).load(item.coverurl)
            holder.setText(R.id.tv_item_popup_title, item.videoTitle)
            holder.setText(R.id.tv_item_popup_video_time, item.videoTime)
            holder.setText(R.id.tv_item_popup_video_count, "${item.totalPlay}")
        }

    }
}
