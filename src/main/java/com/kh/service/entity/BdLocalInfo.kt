/*
 * Mutable holder for a located point: latitude and longitude plus address parts from province down
 * to street, each nullable with a default.
 */
package com.kh.service.entity

data class BdLocalInfo(
    var lat: Double? = 0.0,
    var lng: Double? = 0.0,
    /**
     * 省份
     */
    var province: String? = "",
    /**
     * 城市
     */
    var city: String? = "",

    var cityCode: String? = "",
    /**
     * 区
     */
    var district: String? = "",

    var town: String? = "",

    var street: String? = "",

    var addr: String? = ""
)
