/*
 * Gathers shared constants used by other classes: numeric and string type codes, fan operations,
 * review and payment status values, argument keys and BUS_ message tags.
 */
package com.kh.your.bean

/**
 * Values repeat across groups (several codes equal 1, and both TYPE_DEPOSIT and
 * TYPE_INVITATION_PROMOTE equal 3), so a comparison only has meaning within its own group.
 */
object Consts {
    const val TYPE_INVITATION_BROKER = 1
    const val TYPE_INVITATION_DEPOSIT = 2
    const val TYPE_INVITATION_PROMOTE = 3
    const val TYPE_BROKER = 1
    const val TYPE_INVITE_BROKER = 1
    const val TYPE_INVITE_SALES = 2
    const val TYPE_INVITE_PROMOTE = 3
    const val TYPE_DEPOSIT = 3
    /**
     * These type codes are strings, not Ints, so they match "2" or "1", never the numbers 2 or 1.
     */
    const val TYPE_HOUSE = "2"
    const val TYPE_NEED = "1"
    const val TYPE_FANS = "fans"
    const val TYPE_ATTENTION = "attention"

    const val TYPE_CONTRACT_DEPOSIT = "0"

    /**
     * 删除
     */
    const val OPERATION_FANS_UNSUBSCRIBE = "UNSUBSCRIBE"

    /**
     *关注
     */
    const val OPERATION_FANS_ATTENTION = "ATTENTION"

    const val TYPE_CONTRACT_THIRD = "1"//三方合同
    /**
     * The argument keys use their own constant names as their text, so each key is unique.
     */
    const val ARGS_TYPE_HOUSE = "ARGS_TYPE_HOUSE"
    const val ARGS_CONTRACT_ATTR = "ARGS_CONTRACT_ATTR"

    /**
     * 重新编辑
     */
    const val VALUE_STATUS_REAWAIT = "reawait"

    /**
     * 待审
     */
    const val VALUE_STATUS_AWAIT = "await"

    /**
     * 通过
     */
    const val VALUE_STATUS_PASS = "pass"

    /**
     * 拒绝
     */
    const val VALUE_STATUS_REJECT = "reject"

    /**
     *撤销
     */
    const val VALUE_STATUS_REVERSE = "reverse"
    /**
     * 已售
     */
    const val VALUE_STATUS_SOLDOUT = "soldOut"

    //待结款状态
    const val VALUE_STATUS_TOBECLOSED = "toBeClosed"

    //已结款状态
    const val VALUE_STATUS_CLOSED = "closed"

    /**
     * 售房者更新列表需要用
     */
    const val BUS_SALES_REFRESH = "BUS_REFRESH_SALES"

    const val BUS_SALES_EDIT = "BUS_SALES_EDIT"

    const val BUS_FAN_FANS="BUS_FAN_FANS"
    const val BUS_FAN_ATTENTION="BUS_FAN_ATTENTION"

    const val BUS_INVITE_SALES="BUS_INVITE_SALES"
}
