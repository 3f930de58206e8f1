package com.kh.duns.bean

/**
 * Both fields are read-only, so equality compares month and orderToday only.
 */
data class DunStatMonth (
   val month: Int,//月份
   val orderToday: Int//今日订单量

)
