/*
 * Starts EditorRepo calls in viewModelScope, so they are cancelled when the view model is cleared,
 * and hands EditorRepo one of the two StateLiveData fields on each call.
 */
package com.aliyun.svideo.editor.vm

import androidx.lifecycle.viewModelScope
import com.aliyun.player.aliyunplayerbase.bean.AliyunSts
import com.aliyun.svideo.editor.repo.EditorRepo
import com.kh.common.base.BaseViewModel
import com.kh.common.network.net.StateLiveData
import kotlinx.coroutines.launch

class EditorViewModel(internal val repo: EditorRepo) : BaseViewModel() {

    val authState = StateLiveData<AliyunSts>()
    val videoState = StateLiveData<String>()

    fun getVideoAuth() {
        viewModelScope.launch {
            repo.getVideoAuth(authState)
        }
    }

    fun addVideo(videoId: String, houseId: String?, title: String) {
        viewModelScope.launch {
            // A null houseId is kept as a null value under "houseId", not left out of the map.
            val params = mapOf(
                "aliVideoId" to videoId,
                "houseId" to houseId,
                "videoTitle" to title
            )
            repo.addHouseVideo(params, videoState)
        }
    }
}
