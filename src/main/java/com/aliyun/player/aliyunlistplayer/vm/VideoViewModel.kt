/*
 * Sends video-feed requests for the UI. Each public method launches a coroutine in viewModelScope
 * and calls VideoRepo, passing one of the LiveData holders below for the UI to observe. Login and
 * location are read from ServicePrefs on each call. getVideoList also reads houseIdLiveData at
 * that moment.
 */
package com.aliyun.player.aliyunlistplayer.vm

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.aliyun.player.aliyunlistplayer.repo.VideoRepo
import com.aliyun.player.aliyunplayerbase.bean.AliyunSts
import com.aliyun.player.aliyunplayerbase.bean.AliyunVideoListBean
import com.kh.common.base.BaseViewModel
import com.kh.common.network.net.StateLiveData
import com.kh.common.support.SingleLiveData
import com.kh.service.ServicePrefs
import kotlinx.coroutines.launch

class VideoViewModel(
    private val repo: VideoRepo,
) : BaseViewModel() {

    val videoListState = StateLiveData<AliyunVideoListBean>()
    val videoListLiveData = SingleLiveData<AliyunVideoListBean>()
    val videoAuthState = StateLiveData<AliyunSts>()
    val likeActionState = StateLiveData<String>()
    val houseIdLiveData = SingleLiveData<String>()
    val stateTakeFans = StateLiveData<String>()


    fun followAction(bean: AliyunVideoListBean.VideoListBean?) {
        viewModelScope.launch {
            val loginResp = ServicePrefs.getLoginResp()
            // Without a stored login, no follow request is sent.
            if (loginResp != null) {
                val map = mapOf(
                    Pair("attentionUserId", bean?.userId),
                    Pair("operationType", "ATTENTION"),
                    Pair("queryType", "ATTENTION"),
                    Pair("status", bean?.izFocus),
                    Pair("userId", loginResp.userInfo.id)
                )
                repo.addOrDeleteFans(map, stateTakeFans)
            }
        }
    }


    fun getVideoAuth() {
        viewModelScope.launch {
            repo.getVideoAuth(videoAuthState)
        }
    }

    fun getVideoList() {
        viewModelScope.launch {
            val localInfo = ServicePrefs.getLocalInfo()
            // houseId is null if nothing was posted to houseIdLiveData, and lat/lng are null when
            // no local info is stored.
            repo.getVideoList(houseIdLiveData.value, localInfo?.lat, localInfo?.lng, videoListState)
        }
    }

    fun likeAction(bean: AliyunVideoListBean.VideoListBean?) {
        // Login is read before the coroutine starts. With no login, the request still goes out,
        // with a null userId.
        val loginUser = ServicePrefs.getLoginResp()
        viewModelScope.launch {
            // A null bean sends nothing.
            bean?.let {
                val map = HashMap<String, Any?>().apply {
                    put("houseId", bean?.houseId)
                    // islike equal to "1" sends "like"; any other value, including null, sends
                    // "unLike".
                    put("likeType", if (TextUtils.equals(bean.islike, "1")) "like" else "unLike")
                    put("userId", loginUser?.userInfo?.id)
                    put("videoId", bean?.id)
                }
                repo.likeAction(map, likeActionState)
            }
        }
    }
}
