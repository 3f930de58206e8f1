/*
 * Wraps VideoApi requests for the video list, playback authorization and like/follow actions.
 * Suspend methods pass the request as a lambda, with a caller-supplied StateLiveData, to
 * BaseRepository's executeReqWithFlow; methods ending in 2 return the unexecuted Retrofit Call
 * instead.
 */
package com.aliyun.player.aliyunlistplayer.repo

import com.aliyun.player.aliyunlistplayer.api.VideoApi
import com.aliyun.player.aliyunplayerbase.bean.AliyunSts
import com.aliyun.player.aliyunplayerbase.bean.AliyunVideoListBean
import com.kh.common.base.BaseRepository
import com.kh.common.network.net.StateLiveData
import retrofit2.Call

class VideoRepo(
    private val service: VideoApi
) : BaseRepository() {

    suspend fun getVideoList(
        houseId: String?,
        lat: Double?,
        lon: Double?,
        stateLiveData: StateLiveData<AliyunVideoListBean>
    ) {
        // The lambda defers the API call so executeReqWithFlow controls when it runs.
        executeReqWithFlow({
            service.getVideoList(
                id = houseId,
                latitude = lat,
                longitude = lon
            )
        }, stateLiveData)
    }

    fun getVideoList2(
        userId: String?,
        houseId: String?,
        lat: Double?,
        lon: Double?
    ): Call<AliyunVideoListBean> {
        // Adds userId over getVideoList; nothing is sent until the caller executes or enqueues the
        // Call.
        return service.getVideoList2(
            userId = userId,
            id = houseId,
            latitude = lat,
            longitude = lon
        )
    }

    suspend fun getVideoAuth(stateLiveData: StateLiveData<AliyunSts>) {
        executeReqWithFlow({ service.getVideoAuth() }, stateLiveData)
    }

    fun getVideoAuth2(): Call<AliyunSts> {
        return service.getVideoAuth2()
    }

    /**
     * The map passes through unchanged, so its keys must suit VideoApi.likeAction.
     */
    suspend fun likeAction(map: Map<String, Any?>, stateLiveData: StateLiveData<String>) {
        executeReqWithFlow({ service.likeAction(map) }, stateLiveData)
    }

    suspend fun addOrDeleteFans(map: Map<String, Any?>, stateLiveData: StateLiveData<String>) {
        executeReqWithFlow({ service.addOrDeleteFans(map) }, stateLiveData)
    }


}
