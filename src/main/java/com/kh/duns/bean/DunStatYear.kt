/*
 * Immutable data class pairing an organization's name, image and introduction with integer order
 * counts.
 */
package com.kh.duns.bean

data class DunStatYear(
    val completed: Int,
    val fullNum: Int,
    val id: String,
    val inTransaction: Int,
    val introduce: String,
    val izAdmin: String,
    val mortgageNum: Int,
    val orderToday: Int,
    val organizationImage: String,
    val organizationName: String,
    val totalNum: Int
)
