package com.kh.your.bean

/**
 *@Package:com.kh.your.bean
 *@Description: 合同详情
 **/
data class ContractDetail (
    val approval: List<Approval>,
    val contract: Contract?
)
