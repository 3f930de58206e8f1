/*
 * Holds the data for one house video, with every field nullable and defaulting to null, so it can
 * be passed between Android components as a Parcelable.
 */
package com.kh.your.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
 data class HouseVideoItem(
    val aliVideoId: String? = null,
    val coverurl: String? = null,
    val disposeResult: Int? = null,
    val fileurl:String? = null,
    val houseId: String? = null,
    val id: String? = null,
    val m3u8url: String? = null,
    val soldOutCause: String? = null,
    val totalComment: Int? = null,
    val totalLike: Int? = null,
    val totalPlay: Int? = null,
    val totalShare: Int? = null,
    val videoDistributEntities: List<VideoDistributEntity>? = null,
    val videoLabel: String? = null,
    val videoLevel: String? = null,

    val videoTime: String? = null,
    val videoTitle: String? = null
):Parcelable
