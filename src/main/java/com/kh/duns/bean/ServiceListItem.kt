package com.kh.duns.bean

/**
 * Equality, hashCode and copy cover all fourteen fields, so items differing in any field compare
 * unequal.
 */
data class ServiceListItem(
    //面积
    val area: Int,
    //头像
    val avatar: String,
    //经办人id
    val businessId: String,
    //合同价格
    val contractPrice: Int,
    //封面
    val cover: String,
    //创建时间
    val createTime: String,
    //交易方式
    val dealType: String,
    //房型
    val frameType: String,
    //评分
    val giveMark: Int,
    //房屋id
    val houseId: String,
    //昵称
    val nickName: String,
    //节点
    val planNode: String,
    //编号
    val serialNumber: String,
    //小区名字
    val villageName: String
)
