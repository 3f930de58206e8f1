/*
 * A flat place record whose latitude and longitude are strings, unlike the Double coordinates in
 * BdPoiInfo.
 */
package com.kh.search.bean

data class PoiResult(
        val area: String,
        val areaCode: String,
        val detailedAddress: String,
        val id: String,
        val latitude: String,
        val longitude: String,
        val name: String,
        val totalHouse: Int
)
