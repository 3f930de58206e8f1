/*
 * Holds a list of HouseBean records alongside non-null paging and count fields.
 */
package com.kh.your.bean

import com.kh.service.entity.HouseBean

data class ListingsList(
    val current: Int,
    val hitCount: Boolean,
    val pages: Int,
    val records: List<HouseBean>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
