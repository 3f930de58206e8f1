/*
 * Holds one house video entry: video and cover addresses, dimensions, poster profile, house codes
 * paired with display text, and like, share, deal and spread counters.
 */
package com.kh.home.bean

/**
 * Only islike and totalLike are var, so they can change in place; data class equality and hashCode
 * use every constructor property, so such changes alter how the item compares and hashes.
 */
data class HouseFollowItem(
    val aliVideoId: String,
    val avatar: String,

    val businessType: String,
    val businessType_dictText: String,
    val coverurl: String,
    val dealCount: Int,
    val fileurl: String,
    val houseAttribute: String,
    val houseAttribute_dictText: String,
    val houseId: String,
    val houseLabel: String,
    val houseType: String,
    val houseType_dictText: String,
    val id: String,
    var islike: String,
    val m3u8url: String,
    val nickName: String,
    val recommendType: String,
    val recommendType_dictText: String,
    val resume: String,
    val spreadAmount: Int,
    var totalLike: Int,
    val totalShare: Int,
    val userId: String,
    val videoHeight: Int,
    val videoSize: String,
    val videoTitle: String,
    val videoWidth: Int
)
