/*
 * Immutable record of eight string fields, compared and copied by value as a data class.
 */
package com.kh.your.bean

data class Approval(
    val approvalStatus: String,
    val createBy: String,
    val createTime: String,
    val id: String,
    val opinion: String,
    val rhfContractId: String,
    val updateBy: String,
    val updateTime: String
)
