/*
 * One community from a house search, with its location and listing count; it is Parcelable so it
 * can be passed in Intents or Bundles, and every field is nullable.
 */
package com.kh.service.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HouseSearchItem(
    /**
     * 区
     */
    val area: String?,

    /**
     * 区域编码
     */
    val areaCode: String?,

    /**社区详细地址*/
    val detailedAddress: String?,

    /**社区ID*/
    val id: String?,

    /**纬度*/
    val latitude: String?,
    /**经度*/
    val longitude: String?,
    /**社区名称*/
    val name: String?,

    /**房源数量*/
    val totalHouse: Int?,
) : Parcelable
