/*
 * Plain immutable record whose properties are all non-null and have no defaults, so every value
 * must be supplied at construction.
 */
package com.kh.your.bean

data class Favorites(
    val collectType: String,
    val collectTypeId: String,
    val houseStatus: String,
    val id: String,
    val img: String,
    val introduce: String,
    val name: String,
    val nature: String,
    val price: Int,
    val total: Int
)
