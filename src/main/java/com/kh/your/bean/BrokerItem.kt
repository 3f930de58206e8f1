/*
 * Record of profile fields, most of them strings, with two Int counts, a Double and one mutable
 * flag.
 */
package com.kh.your.bean

/**
 * Only isChecked is a var and defaults to false, so callers may omit it and can toggle it in
 * place. Since it is a constructor property it counts in equals and hashCode, so toggling it
 * changes equality.
 */
data class BrokerItem(
    val advisersAttestation: String,
    val attentionCount: String,
    val attentionStarts: String,
    val avatar: String,
    val birthdate: String,
    val brokerAttestation: String,
    val collectCount: String,
    val dealCount: Int,
    val fansCount: String,
    val giveMark: Double,
    val id: String,
    val izAttention: String,
    val likeCount: String,
    val nativePlace: String,
    val nativePlaceName: String,
    val nickName: String,
    val phone: String,
    val profession: String,
    val resume: String,
    val sex: String,
    val spreadAmount: Int,
    val terrace_type: String,
    val userNo: String,
    val vacationalAttestation: String,
    var isChecked:Boolean = false
)
