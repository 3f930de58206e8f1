/*
 * Binds ContractList rows for a paging contract list: a title mapped from the contract attribute,
 * the status text, and an HTML block listing initiator, amount and signing date. The
 * contractStatus value then decides whether the action button and the opinion prompt are shown.
 */
package com.kh.your.ui.adapter

import androidx.core.text.parseAsHtml
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kh.common.utils.TextFormatter
import com.kh.your.R
import com.kh.your.bean.ContractList

class ContractListAdapter :
    BaseQuickAdapter<ContractList, BaseViewHolder>(R.layout.item_contract_list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ContractList) {
        holder.setText(
            R.id.tv_item_contract_title,
            TextFormatter.mapHouseContractCode(item.contractAttribute)
        )
        holder.setText(R.id.tv_item_contract_status, item.contractStatus_dictText)
        // Lines are joined with <br /> because the text is parsed as HTML, where plain newlines
        // would collapse into spaces.
        val stringBuilder = StringBuilder()
        stringBuilder.append("发起人员: ${item.initiatorName}<br />")
        stringBuilder.append("支付金额: ${item.contractPay}元<br />")
        stringBuilder.append("签订日期: ${item.contractDate}")
        holder.setText(
            R.id.tv_item_contract_info,
            stringBuilder.toString().parseAsHtml()
        )
        // pass and reverse show both the button and the opinion, closed shows only the opinion,
        // and await hides both. Any other status changes no visibility, so a recycled row keeps
        // whatever the previous item set.
        when (item.contractStatus) {
            "await" -> {
                holder.setGone(R.id.btn_item_contract, true)
                holder.setGone(R.id.tv_item_contract_prompt, true)
            }
            "pass" -> {
                holder.setVisible(R.id.btn_item_contract, true)
                holder.setVisible(R.id.tv_item_contract_prompt, true)
                holder.setText(R.id.tv_item_contract_prompt, item.opinion)
            }
            "reverse" -> {
                holder.setVisible(R.id.btn_item_contract, true)
                holder.setVisible(R.id.tv_item_contract_prompt, true)
                holder.setText(R.id.tv_item_contract_prompt, item.opinion)
            }
            "closed" -> {
                holder.setGone(R.id.btn_item_contract, true)
                holder.setVisible(R.id.tv_item_contract_prompt, true)
                holder.setText(R.id.tv_item_contract_prompt, item.opinion)
            }
        }
    }
}
