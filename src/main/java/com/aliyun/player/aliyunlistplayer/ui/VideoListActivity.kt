package com.aliyun.player.aliyunlistplayer.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.aliyun.player.aliyunlistplayer.R
import com.aliyun.player.aliyunlistplayer.view.ControllerView
import com.aliyun.player.aliyunlistplayer.view.VideoPopup
import com.aliyun.player.aliyunlistplayer.vm.VideoViewModel
import com.aliyun.player.aliyunplayerbase.bean.AliyunVideoListBean
import com.aliyun.player.aliyunplayerbase.bean.AliyunVideoListBean.VideoListBean
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.common_ui.popup.SharePopup
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 房源视频：one page per video of the house given by ARGS_ID, its cover under ControllerView's
 * controls.
 */
@Route(path = "/video/VideoListActivity")
class VideoListActivity : BaseActivity(), ControllerView.OnVideoControllerListener {

    private val viewModel: VideoViewModel by viewModel()
    private val adapter = VideoAdapter()
    private lateinit var pager: ViewPager2

    override fun getLayoutId(): Int = R.layout.activity_video_list

    override fun initData(savedInstanceState: Bundle?) {
        pager = findViewById(R.id.vp_video_list)
        pager.adapter = adapter
        viewModel.houseIdLiveData.value = intent.getStringExtra("ARGS_ID")
        viewModel.getVideoList()
    }

    override fun initViewObservable() {
        viewModel.videoListState.observe(this, object : IStateObserver<AliyunVideoListBean>(null) {
            override fun onDataChange(data: AliyunVideoListBean?) {
                adapter.setList(data?.videoList)
            }
        })
        viewModel.likeActionState.observe(this, object : IStateObserver<String>(null) {})
        viewModel.stateTakeFans.observe(this, object : IStateObserver<String>(null) {
            override fun onDataChange(data: String?) {
                ToastUtils.showShort(data)
            }
        })
    }

    override fun onHeadClick(position: Int, videodata: VideoListBean?) {
    }

    override fun onFollowClick(position: Int, videodata: VideoListBean?) {
        viewModel.followAction(videodata)
    }

    override fun onLikeClick(position: Int, videodata: VideoListBean?) {
        viewModel.likeAction(videodata)
    }

    override fun onShareClick(position: Int, videodata: VideoListBean?) {
        XPopup.Builder(this).asCustom(SharePopup(this)).show()
    }

    override fun onConsultClick(position: Int, videodata: VideoListBean?) {
        val userId = videodata?.userId ?: return
        EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("房源业务", userId))
        ARouter.getInstance().build("/msg/ChatActivity.kt")
            .withString("conversationId", userId)
            .withInt("chatType", 1)
            .withString("ARGS_TITLE", videodata.nickName)
            .navigation()
    }

    override fun onHouseClick(position: Int, videodata: VideoListBean?) {
        ARouter.getInstance().build("/your/ListingsDetailActivity")
            .withString("ARGS_ID", videodata?.houseId)
            .navigation()
    }

    override fun onCountClick(position: Int, videodata: VideoListBean?) {
        val popup = VideoPopup(this)
        popup.setList(adapter.data)
        popup.setListener(object : VideoPopup.OnVideoItemClickListener {
            override fun onVideoItemClick(position: Int, videodata: VideoListBean?) {
                pager.currentItem = position
                popup.dismiss()
            }
        })
        XPopup.Builder(this).asCustom(popup).show()
    }

    inner class VideoAdapter : BaseQuickAdapter<VideoListBean, BaseViewHolder>(R.layout.item_video_list) {
        override fun convert(holder: BaseViewHolder, item: VideoListBean) {
            holder.getView<ImageView>(R.id.iv_video_cover).load(item.coverurl)
            holder.getView<ControllerView>(R.id.controller_video).apply {
                setVideoData(item, data.size, holder.absoluteAdapterPosition)
                setListener(this@VideoListActivity)
            }
        }
    }
}
