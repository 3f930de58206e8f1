/*
 * Holds the filter, sort and paging parameters for a house list query; every field is a nullable
 * var defaulting to null, so callers set only the criteria they need.
 */
package com.kh.home.bean.request

/**
 * As a data class it gets equals, hashCode and copy, so two requests with the same field values
 * compare equal. The price bounds are strings, not numbers.
 */
data class HouseListRequest(
    var businessType: String? = null,

    /**
     * // 城市编码
     */
    var cityCode: String? = null,

    /**
     * // 小区id
     */
    var communityId: String? = null,

    /**
     * // 区域编码
     */
    var districtCode: String? = null,

    /**
     * // 列表形式
     */
    var frameType: String? = null,

    /**
     * // 房源标签
     */
    var houseLabel: String? = null,

    /**
     * // 房源类型
     */
    var houseType: String? = null,

    /**
     * // 最大金额
     */
    var maxPrice: String? = null,

    /**
     * // 最小金额
     */
    var minPrice: String? = null,

    var orderField: String? = null,

    // 分页查询使用
    /**
     * // 第几页
     */
    var pageNo: Int? = null,

    /**
     * // 每页大小
     */
    var pageSize: Int? = null,

    var publishStatus: String? = null,

    /**
     * // 小区名称
     */
    var villageName: String? = null
)
