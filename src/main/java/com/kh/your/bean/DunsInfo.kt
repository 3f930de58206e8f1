package com.kh.your.bean

/**
 * 经纪人信息
 */
data class DunsInfo(
    /**
     * 已完成
     */
    val completed: Int,
    /**
     * 资料完整确
     */
    val fullNum: Int,
    val id: String,
    /**
     * 正在交易
     */
    val inTransaction: Int,
    /**
     * 简介
     */
    val introduce: String,
    val izAdmin: String,
    /**
     * 抵押确
     */
    val mortgageNum: Int,
    /**
     *今日接单
     */
    val orderToday: Int,
    /**
     * 头像
     */
    val organizationImage: String,
    /**
     * 经纪公营销中心司名称
     */
    val organizationName: String,
    /**
     * 委托服务数量
     */
    val totalNum: Int
)
