/*
 * Retrofit suspend endpoints: one posts a house-video record as a request-body map, the other
 * fetches STS credentials.
 */
package com.aliyun.svideo.editor.api

import com.aliyun.player.aliyunplayerbase.bean.AliyunSts
import com.kh.common.network.BaseResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface EditorApi {

    @POST("api/jeecg-flh-house/house/video/addFlhHouseVideo")
    suspend fun addHouseVideo(@Body map: Map<String, @JvmSuppressWildcards Any?>): BaseResp<String>

    @GET("api/jeecg-flh-house/house/video/getSts")
    suspend fun getVideoAuth(): BaseResp<AliyunSts>
}
