package com.kh.your.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A need or house offered for a contract; isChecked is the list's own single choice.
 */
@Parcelize
data class SelectNeed(
    val cover: String? = null,
    val houseAttribute: String? = null,
    val houseType: String? = null,
    val id: String? = null,
    val price: String? = null,
    val priceMax: String? = null,
    val priceMin: String? = null,
    val relevanceHouseId: String? = null,
    val videoTitle: String? = null,
    val viewCount: Int = 0,
    var isChecked: Boolean = false
) : Parcelable
