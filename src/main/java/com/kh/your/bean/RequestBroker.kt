/*
 * Mutable holder with five nullable fields (two String IDs, three Double amounts), all defaulting
 * to null.
 */
package com.kh.your.bean

data class RequestBroker(
    var userId: String? = null,
    var houseId: String? = null,
    var collaboration: Double? = null,
    var redPacket: Double? = null,
    var award: Double? = null
)
