/*
 * Immutable data holders in which an outer record of user, organization and count fields carries
 * an ordered list of nested Node records, each with its own id, name, text and audit fields.
 */
package com.kh.your.bean

data class DealProgress(
    val avatar: String,
    val businessId: String,
    val dealType: String,
    val giveMark: Int,
    val nickName: String,
    val nodes: List<Node>,
    val organizationId: String,
    val organizationName: String,
    val servicesCount: Int,
    val userId: String
){
    /**
     * Nested, so callers refer to it as DealProgress.Node; its businessId repeats the outer
     * field's name, but nothing here keeps the two equal.
     */
    data class Node(
        val account: String,
        val businessId: String,
        val createBy: String,
        val createTime: String,
        val description: String,
        val id: String,
        val imgs: String,
        val nodeId: String,
        val nodeName: String,
        val updateBy: String,
        val updateTime: String
    )
}
