/*
 * Immutable record of non-null profile strings and integer counts, with data-class equality and
 * copy.
 */
package com.kh.your.bean

data class Salesman(
    val avatar: String,
    val dealCount: Int,
    val forward: Int,
    val giveMark: Int,
    val id: String,
    val nickName: String,
    val phone: String,
    val servicesCount: Int,
    val spreadAmount: Int
)
