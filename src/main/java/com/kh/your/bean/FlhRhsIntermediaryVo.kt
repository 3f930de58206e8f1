package com.kh.your.bean

//1: 剩余保证金秒数
//3: 是否达成理财金额要求押注金额
data class FlhRhsIntermediaryVo (
     var award: Int?=null,
     var bonus: Int?=null, //奖金分配
     var depositPart: Int?=null, //单份押金
     var depositSum: Int?=null,
     var earningsMoney: Double?=null, //理财收益款
     var houseId: String?=null, //房屋编号
     var houseSumPrice: Double?=null,
     var id: String?=null,
     var izOpenDeposit: String?=null,
     var izReturnPrincipal: String?=null,
     var openDepositTime: String?=null,
     var quantityCount: Int?=null,
     var raiseHour: Int?=null,
     var raiseMoney: Double?=null,
     var redPacketSum: Int?=null,
     var sellDate: Int?=null,

     var servePrice: Double?=null,
     var serviceCharge: Double?=null,
     var unitPrice: Double?=null,
     var yieldRate: Int?=null,
     var endDepositSec: Int?=null, //1
     var izRaiseFinish: Int?=null, //3
     var endSellDate: String?=null
 )
