/*
 * Shapes the video-list payload: a nullable list of videos, each with poster, media, counter and
 * flag fields plus a nested house that holds only its village name.
 */
package com.aliyun.player.aliyunplayerbase.bean

/**
 * The videos of one house, or of the houses near a place.
 */
data class AliyunVideoListBean(
    val videoList: List<VideoListBean>? = null
) {
    /**
     * totalLike, islike and izFocus are var, so a shown item can be changed in place; the other
     * fields stay fixed.
     */
    data class VideoListBean(
        val id: String? = null,
        val houseId: String? = null,
        val userId: String? = null,
        val avatar: String? = null,
        val nickName: String? = null,
        val videoTitle: String? = null,
        val coverurl: String? = null,
        val fileurl: String? = null,
        val videoTime: String? = null,
        val totalPlay: Int = 0,
        val totalShare: Int = 0,
        var totalLike: Int = 0,
        var islike: String? = null,
        var izFocus: String? = null,
        val videoDetailsHouse: VideoDetailsHouse = VideoDetailsHouse()
    )

    data class VideoDetailsHouse(
        val villageName: String? = null
    )
}
