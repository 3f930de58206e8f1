package com.aliyun.player.aliyunlistplayer.api

import com.aliyun.player.aliyunplayerbase.bean.AliyunSts
import com.aliyun.player.aliyunplayerbase.bean.AliyunVideoListBean
import com.kh.common.network.BaseResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VideoApi {

    /**
     * The videos of the house given by id, or near the given place when there is none.
     */
    @GET("api/jeecg-flh-house/house/video/queryVideoList")
    suspend fun getVideoList(
        @Query("houseId") id: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): BaseResp<AliyunVideoListBean>

    /**
     * The same list without the envelope, for callers that run the call themselves.
     */
    @GET("api/jeecg-flh-house/house/video/videoList")
    fun getVideoList2(
        @Query("userId") userId: String?,
        @Query("houseId") id: String?,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Call<AliyunVideoListBean>

    @GET("api/jeecg-flh-house/house/video/getSts")
    suspend fun getVideoAuth(): BaseResp<AliyunSts>

    @GET("api/jeecg-flh-house/house/video/sts")
    fun getVideoAuth2(): Call<AliyunSts>

    @POST("api/jeecg-flh-house/house/video/like")
    suspend fun likeAction(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResp<String>

    @POST("api/jeecg-flh-house/user/attention/addOrDelete")
    suspend fun addOrDeleteFans(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResp<String>
}
