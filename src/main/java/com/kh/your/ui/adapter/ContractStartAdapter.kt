/*
 * Binds ContractStartList entries with a mapped contract name and a last-updated date. The upload
 * control is enabled only for entries that are not disabled.
 */
package com.kh.your.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kh.common.utils.TextFormatter
import com.kh.your.R
import com.kh.your.bean.ContractStartList

class ContractStartAdapter :
    BaseQuickAdapter<ContractStartList, BaseViewHolder>(R.layout.item_contract_list_start) {

    override fun convert(holder: BaseViewHolder, item: ContractStartList) {
        holder.setText(R.id.tv_item_contract_start_title, TextFormatter.mapContractType(item.contractName))
        holder.setText(
            R.id.tv_item_contract_start_date,
            "更新时间" + if (TextUtils.isEmpty(item.updateTime)) item.createTime else item.updateTime
        )
        // Only izDisable equal to "0" enables upload; null or any other value disables it.
        if (TextUtils.equals(item.izDisable, "0")) {
            holder.setEnabled(R.id.tv_item_contract_start_upload, true)
        } else {
            holder.setEnabled(R.id.tv_item_contract_start_upload, false)
        }
    }
}
