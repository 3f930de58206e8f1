/*
 * Organization record whose address, contact, coordinate and profile fields are var and can be
 * edited in place; identifiers, creation and update fields, and distance stay read-only.
 */
package com.kh.duns.bean

/**
 * Latitude, longitude and distance are strings, so numeric use needs parsing.
 */
data class DunsInfo(
    var area: String,
    val areaCode: String,
    val business: String,
    var city: String,
    val createBy: String,
    val createTime: String,
    var detailedAddress: String,
    val distance: String,
    val id: String,
    var introduce: String,
    var latitude: String,
    var linkPhone: String,
    var linkman: String,
    var longitude: String,
    var organizationImage: String,
    var organizationName: String,
    val organizationType: String,
    var province: String,
    val updateBy: String,
    val updateTime: String
)
