/*
 * Holds one client's details as nullable strings, each defaulting to null so that partial records
 * can be built.
 */
package com.kh.your.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Clients(
    var birthday: String? =null,
    var clientName: String? =null,
    val id: String? =null,
    var identityCard: String?=null,
    var locality: String?=null,
    var phone: String? =null,
    val sex: String? =null,
    val sex_dictText: String?=null
):Parcelable
