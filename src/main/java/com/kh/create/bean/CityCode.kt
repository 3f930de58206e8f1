/*
 * Pairs a city code with its name as an immutable value.
 */
package com.kh.create.bean

data class CityCode(
    val code: String,
    val name: String
)
