/*
 * Holds one contract entry whose twelve fields are all nullable and default to null, so any subset
 * can be supplied.
 */
package com.kh.your.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ContractStartList(
    val contractName: String? = null,
    val contractType: String? = null,
    val contractUrl: String? = null,
    val createBy: String? = null,
    val createTime: String? = null,
    val houseAttribute: String? = null,
    val houseType: String? = null,
    val id: String? = null,
    val izDisable: String? = null,
    val remark: String? = null,
    val updateBy: String? = null,
    val updateTime: String? = null
): Parcelable
