/*
 * Holds one page of client records together with its paging counters and total count.
 */
package com.kh.create.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

data class Clients(
    val current: Int,
    val hitCount: Boolean,
    val pages: Int,
    val records: List<Record>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
) {
    /**
     * Records are parcelable so they can be passed between Android components; only id is
     * non-null.
     */
    @Parcelize
    data class Record(
        val birthday: String?,
        val clientName: String?,
        val id: String,
        val identityCard: String?,
        val locality: String?,
        val phone: String?,
        val sex: String?
    ) : Parcelable
}
