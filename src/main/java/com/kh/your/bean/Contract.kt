/*
 * Holds one contract record as a mutable data class in which every field, including prices,
 * commission, dates and images, is a nullable String.
 */
package com.kh.your.bean

/**
 * Every parameter defaults to an empty string, so Contract() builds with no arguments, yet null
 * can still be passed or assigned, so readers must handle both null and empty. The generated
 * equals, hashCode and copy cover all properties, so changing a var after using an instance as a
 * map key alters its hash.
 */
data class Contract(
    var applyCloseUser: String? = "",
    var commission: String? = "",//佣金
    var commissionRatio: String? = "",//佣金比例
    var contractAttribute: String? = "",
    var contractDate: String? = "",//合同日期
    var contractImges: String? = "",//图片
    var contractName: String? = "",//合同名称
    var contractNumber: String? = "",//合同编号
    var contractPay: String? = "", //合同到款
    var contractPrice: String? = "",//合同单价
    var contractStatus: String? = "",//合同状态
    var contractType: String? = "",//合同类型
    var createBy: String? = "",
    var createTime: String? = "",
    var dealType: String? = "",//成交类型
    var houseAttribute: String? = "",
    var houseId: String? = "",
    var houseType: String? = "",
    var id: String? = "",
    var initiatorId: String? = "",
    var needId: String? = "",
    var opinion: String? = "",
    var partyCard: String? = "",//甲方身份证
    var partyId: String? = "",
    var partyName: String? = "",//甲方姓名
    var reason: String? = "",
    var selectType: String? = "",
    var sellerCard: String? = "",//乙方身份证
    var sellerId: String? = "",
    var sellerName: String? = "",//乙方姓名
    var units: String? = "",
    var updateBy: String? = "",
    var updateTime: String? = ""
)
