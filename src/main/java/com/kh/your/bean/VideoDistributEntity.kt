/*
 * Carries one optional String field that Android can pass through a Parcel.
 */
package com.kh.your.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class VideoDistributEntity(
    val terraceType: String? = null
) : Parcelable
