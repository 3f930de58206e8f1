/*
 * Holds one contract record as an immutable value; every field is non-null, and data class gives
 * equality, copy and toString over all thirteen properties.
 */
package com.kh.your.bean

data class ContractList(
    val checkDate: String,
    val contractAttribute: String,
    val contractDate: String,
    val contractName: String,
    val contractPay: Double,
    val contractStatus: String,
    val contractStatus_dictText: String,
    val houseId: String,
    val id: String,
    val initiatorId: String,
    val initiatorName: String,
    val needId: String,
    val opinion: String
)
