/*
 * Carries a login result as plain data: an integer sId, a token, a nullable openId and a nested
 * user record.
 */
package com.kh.service.entity

/**
 * All four properties are var, so a holder can swap the token or userInfo in place.
 */
data class LoginResp(
    var sId: Int,
    var openId: String?,
    var token: String,
    var userInfo: UserInfo
) {
    /**
     * Profile fields like nickName, avatar and phone are var; counts, ids, salt and audit fields
     * stay fixed.
     */
    data class UserInfo(
        val advisersAttestation: String,
        val attentionCount: Int,
        var avatar: String,
        var birthdate: String,
        val brokerAttestation: Int,
        val collectCount: Int,
        val createBy: String,
        val createTime: String,
        val dealCount: Int,
        val fansCount: Int,
        val giveMark: Int,
        val id: String,
        val izAttention: String,
        val likeCount: Int,
        var nativePlace: String,
        var nativePlaceName: String,
        var nickName: String,
        var password: String,
        var phone: String,
        var profession: String,
        var resume: String,
        val salt: String,
        var sex: String,
        val spreadAmount: Int,
        val updateBy: String,
        val updateTime: String,
        val userNo: String,
        val vacationalAttestation: String
    )
}
