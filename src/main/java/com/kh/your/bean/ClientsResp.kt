/*
 * Carries one page of Clients records together with the paging counters that come with them.
 */
package com.kh.your.bean

data class ClientsResp(
    val countId: String,
    val current: Int,
    val hitCount: Boolean,
    val maxLimit: String,
    val optimizeCountSql: Boolean,
    val pages: Int,
    val records:List<Clients>,
    val searchCount: Boolean,
    val size: Int,
    val total: Int
)
