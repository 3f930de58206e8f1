/*
 * Shows the overlay for one video in a list player, with avatar, nickname, like, share, follow and
 * other controls, and sends each tap through one click handler to an OnVideoControllerListener.
 * setVideoData must be called for each bound item: it stores the item and its index, and later
 * callbacks pass both back. Like and follow taps change fields on the stored item itself before
 * the listener is told, so a caller holding that item sees the new state. Until setVideoData runs,
 * callbacks send position 0 and a null item.
 */
package com.aliyun.player.aliyunlistplayer.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import coil.load

import com.aliyun.player.aliyunlistplayer.R
import com.aliyun.player.aliyunlistplayer.databinding.LayoutVideoControlBinding
import com.aliyun.player.aliyunplayerbase.bean.AliyunVideoListBean
import com.aliyun.player.aliyunplayerbase.bean.AliyunVideoListBean.VideoListBean
import com.kh.common_ui.autolink.AutoLinkHelper

class ControllerView constructor(context: Context?, attrs: AttributeSet?) :
    RelativeLayout(context, attrs),
    View.OnClickListener {


    /**
     * Null only if inflation gives no binding, and every use below goes through safe calls for
     * that case.
     */
    var mBinding: LayoutVideoControlBinding? = null

    /**
     * The index handed back to the listener, which stays 0 until setVideoData is called.
     */
    private var position = 0
    private var videoData: AliyunVideoListBean.VideoListBean? = null

    private var listener: OnVideoControllerListener? = null

    init {
        init()
    }

    /**
     * The layout is inflated with attachToRoot true, so it becomes a child of this view. This view
     * then becomes the click handler for all seven tappable children, so onClick can branch on
     * view id.
     */
    private fun init() {
        mBinding =
            DataBindingUtil.inflate<LayoutVideoControlBinding?>(
                LayoutInflater.from(context), R.layout.layout_video_control, this, true
            )?.apply {
                sivVideoHead.setOnClickListener(this@ControllerView)
                ivVideoFollow.setOnClickListener(this@ControllerView)
                rlVideoLike.setOnClickListener(this@ControllerView)
                tvVideoShare.setOnClickListener(this@ControllerView)
                tvVideoConsult.setOnClickListener(this@ControllerView)
                tvVideoHouse.setOnClickListener(this@ControllerView)
                tvControlCount.setOnClickListener(this@ControllerView)
            }
    }


    /**
     * Toggles the like state on the stored item at once, without waiting for any reply. Liked is
     * the string "1"; any other value, null included, counts as not liked. Example: totalLike 12
     * with islike "0" becomes 13 and "1", and a second tap returns it to 12 and "0".
     */
    private fun like() {
        //判断当前视频没有点击点赞，如果点击点赞，则把伪点赞量加上去
        if (TextUtils.equals(videoData?.islike, "0")) {
            mBinding?.animationView?.visibility = View.VISIBLE
            mBinding?.animationView?.let { it.playAnimation() }//开始点赞动画
            mBinding?.iftItemVideoLike?.setTextColor(resources.getColor(R.color.color_like_click))
            videoData?.let {
                it.totalLike = it.totalLike + 1
                it.islike = "1"
            }
        } else {//如果判断已经点击点赞，则把伪点赞量减去
            mBinding?.animationView?.visibility = View.INVISIBLE
            mBinding?.iftItemVideoLike?.setTextColor(resources.getColor(R.color.white))
            videoData?.let {
                it.totalLike = it.totalLike - 1
                it.islike = "0"
            }
        }
        // Runs after both branches so the counter shows the new total; with no item set, the
        // template prints the text null.
        mBinding?.tvItemVideoLike?.text = "${videoData?.totalLike}"
    }



    private fun setRotateAnim(){
        val rotate = RotateAnimation(0f, 359f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f)
        rotate.repeatCount =  Animation.INFINITE
        rotate.duration = 8000
        rotate.interpolator = LinearInterpolator()
        mBinding?.rlVideoLike?.startAnimation(rotate)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.siv_video_head -> {
                listener?.onHeadClick(position, videoData)
            }
            // Only an item already marked "1" is switched to "0" and has its button hidden; the
            // listener is told in every case.
            R.id.iv_video_follow -> {
                if (TextUtils.equals(videoData?.izFocus, "1")) {
                    videoData?.izFocus = "0"
                    mBinding?.ivVideoFollow?.visibility = View.GONE
                }
                listener?.onFollowClick(position, videoData)
            }
            // like() runs first, so the listener gets the item with the flipped like state and the
            // new total.
            R.id.rl_video_like -> {
                like()
                listener?.onLikeClick(position, videoData)
            }
            R.id.tv_video_share -> {
                listener?.onShareClick(position, videoData)
            }
            R.id.tv_video_consult -> {
                listener?.onConsultClick(position, videoData)
            }
            R.id.tv_video_house -> {
                listener?.onHouseClick(position, videoData)
            }
            R.id.tv_control_count -> {
                listener?.onCountClick(position, videoData)//全部视频
            }
            else -> {
            }
        }
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    fun setListener(listener: OnVideoControllerListener?) {
        this.listener = listener
    }

    /***
     * @param item,视频实体类
     * @param videoNum，视频列表总共的视频数量
     * @param position， 视频index
     */
    fun setVideoData(item: AliyunVideoListBean.VideoListBean, videoNum: Int, position: Int) {
        // Every field is reset from the item on each call, and colour and follow visibility are
        // set in both branches, so a reused view keeps nothing from the item shown before.
        this.videoData = item
        this.position = position
        mBinding?.run {
            sivVideoHead.load(item.avatar)//加载头像
            tvControlNickname.text = "@${item.nickName}"//设置视频用户昵称
            //设置抖音视频的点赞数量，转发数量，小区信息,楼盘地址
            tvItemVideoLike.text = "${item.totalLike}"
            tvVideoShare.text = "${item.totalShare}"
            tvControlAddr.text = "${item.videoDetailsHouse.villageName}"
            // Example: videoNum 5 shows text saying this listing has 5 videos, with a prompt to
            // view them all.
            tvControlCount.text = "该房源有${videoNum}个视频,查看全部"
            item.videoTitle.let {
                AutoLinkHelper.bind(it, tvControlInfo)
            }
            // The like animation asset is loaded on each bind but only plays when like() turns a
            // not-yet-liked item into a liked one.
            animationView?.setAnimation("like.json")
            if (TextUtils.equals(item.islike, "1")){
                iftItemVideoLike?.setTextColor(resources.getColor(R.color.color_like_click))
            }else{
                iftItemVideoLike?.setTextColor(resources.getColor(R.color.white))
            }
            if (TextUtils.equals(item.izFocus, "1")) {//1：已关注 0.未关注
                ivVideoFollow.visibility = View.GONE
            } else {
                ivVideoFollow.visibility = View.VISIBLE
            }
        }
    }


    /**
     * 视频界面交互回调
     */
    interface OnVideoControllerListener {
        /**
         * Each callback gets the index and item last passed to setVideoData, and the item is null
         * if none was set.
         */
        fun onHeadClick(position: Int, videodata: VideoListBean?)
        fun onFollowClick(position: Int, videodata: VideoListBean?)
        fun onLikeClick(position: Int, videodata: VideoListBean?)
        fun onShareClick(position: Int, videodata: VideoListBean?)
        fun onConsultClick(position: Int, videodata: VideoListBean?)
        fun onHouseClick(position: Int, videodata: VideoListBean?)
        fun onCountClick(position: Int, videodata: VideoListBean?) //所有列表视频
    }
}
