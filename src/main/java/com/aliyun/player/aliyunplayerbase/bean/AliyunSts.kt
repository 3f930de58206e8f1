package com.aliyun.player.aliyunplayerbase.bean

/**
 * The temporary credentials the upload and the player are given.
 */
data class AliyunSts(
    val accessKeyId: String? = null,
    val accessKeySecret: String? = null,
    val securityToken: String? = null,
    val expiration: String? = null
)
