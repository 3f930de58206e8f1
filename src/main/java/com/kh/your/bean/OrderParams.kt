/*
 * Holds twelve order fields as mutable, nullable strings that all default to null, so an instance
 * can be built with no arguments and filled field by field.
 */
package com.kh.your.bean

data class OrderParams(
    var contractId: String? = null,
    var createBy: String? = null,
    var createTime: String? = null,
    var dealType: String? = null,
    var houseId: String? = null,
    var id: String? = null,
    var organizationId: String? = null,
    var serialNumber: String? = null,
    var serviceStatus: String? = null,
    var updateBy: String? = null,
    var updateTime: String? = null,
    var userId: String? = null
)
