/*
 * Holds one house's details as an immutable value: location names and codes, area and price
 * figures, client contact fields, view count and nested FlhUserVo and FlhRhsIntermediaryVo
 * objects.
 */
package com.kh.your.bean

/**
 * Only flhRhsIntermediaryVo may be null, so readers must handle its absence; districtCode is typed
 * Any and needs a type check before use.
 */
data class HouseDetail(
    val area: Int,
    val centiarePrice: String,
    val city: String,
    val clientId: String,
    val clientName: String,
    val clientPhone: String,
    val cover: String,
    val district: String,
    val flhRhsIntermediaryVo: FlhRhsIntermediaryVo?,
    val flhUserVo: FlhUserVo,
    val frameType: String,
    val houseAttribute: String,
    val houseLabel: String,
    val houseNumber: String,
    val houseType: String,
    val id: String,
    val izContract: Int,
    val izDeposit: String,
    val izOrganization: String,
    val izSpread: String,
    val price: Double,
    val province: String,
    val publishStatus: String,
    val realityPrice: Double,
    val rentPayType: String,
    val rentWay: String,
    val units: String,
    val viewCount: Int,
    val villageName: String,
    val cityCode: String,
    val districtCode: Any,
    val maxArea: Int,
    val minArea: Int,
    val priceMax: Int,
    val priceMin: Int,
    val izVideo: String
)
