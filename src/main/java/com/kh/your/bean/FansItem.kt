/*
 * Immutable ten-field record; as a data class, its equality, hashing and copy cover every
 * constructor property.
 */
package com.kh.your.bean

data class FansItem(
        val attentionUserId: String,
        val avatar: String,
        val dealCount: Int,
        val id: String,
        val nickName: String,
        val phone: String,
        val resume: String,
        val spreadAmount: Int,
        val status: Int,
        val userNo: String
)
