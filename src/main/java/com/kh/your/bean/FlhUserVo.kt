/*
 * Holds one user's profile as immutable values, mixing text fields with integer counts and
 * amounts.
 */
package com.kh.your.bean

/**
 * Equality, hashing and copy use all sixteen properties, and every property is non-null, so absent
 * values must be filled before construction.
 */
data class FlhUserVo(
    val advisersAttestation: String,
    val avatar: String,
    val birthdate: String,
    val brokerAttestation: Int,
    val dealCount: Int,
    val giveMark: Int,
    val id: String,
    val nativePlace: String,
    val nickName: String,
    val phone: String,
    val profession: String,
    val resume: String,
    val sex: String,
    val spreadAmount: Int,
    val userNo: String,
    val vacationalAttestation: String
)
