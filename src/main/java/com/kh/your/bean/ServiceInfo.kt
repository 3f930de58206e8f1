/*
 * Pairs a total charge and remaining distributable amount with a list of nested allocation
 * entries.
 */
package com.kh.your.bean

data class ServiceInfo(
    val distributable: List<Distributable>,
    val sumServiceCharge: Double,
    val surplusDistributable: Double
) {
    /**
     * Each entry gives a name, an integer percentage and a contact.
     */
    data class Distributable(
        val allotName: String,
        val allotPercentage: Int,
        val mainLinkman: String
    )
}
