/*
 * Pairs a label's id with its display name; neither may be null.
 */
package com.kh.service.entity

data class Labels(
    val labelId: String,
    val labelName: String
)
