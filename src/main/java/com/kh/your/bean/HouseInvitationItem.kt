/*
 * Holds one record's values as read-only properties, and Kotlin's data class derives equality,
 * hashing, copy and toString from all of its constructor fields.
 */
package com.kh.your.bean

/**
 * Every property is non-nullable and has no default, so each construction must supply all eighteen
 * values.
 */
data class HouseInvitationItem(
    val avatar: String,
    val collaboration: Int,
    val dealCount: Int,
    val forwardCount: Int,
    val giveMark: Int,
    val id: String,
    val izInvite: String,
    val izInvite_dictText: String,
    val mainLinkman: String,
    val nickName: String,
    val payCount: Int,
    val phone: String,
    val redPacket: Int,
    val resume: String,
    val serviceCharge: String,
    val showServiceCharge: String,
    val spreadAmount: Int,
    val userId: String
)
