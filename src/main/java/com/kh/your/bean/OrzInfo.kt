/*
 * Holds a record as twenty-one read-only, non-null strings with no defaults, so every field must
 * be supplied at construction. Even the fields named latitude, longitude and distance are kept as
 * text.
 */
package com.kh.your.bean

data class OrzInfo(
    val area: String,
    val areaCode: String,
    val business: String,
    val city: String,
    val createBy: String,
    val createTime: String,
    val detailedAddress: String,
    val distance: String,
    val id: String,
    val introduce: String,
    val latitude: String,
    val linkPhone: String,
    val linkman: String,
    val longitude: String,
    val organizationImage: String,
    val organizationName: String,
    val organizationType: String,
    val organizationType_dictText: String,
    val province: String,
    val updateBy: String,
    val updateTime: String
)
