/*
 * Binds Approval records as the steps of a contract approval timeline, showing the mapped audit
 * status, an optional opinion and a date.
 */
package com.kh.your.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kh.common.utils.TextFormatter
import com.kh.your.R
import com.kh.your.bean.Approval

class ContractProgressAdapter :
    BaseQuickAdapter<Approval, BaseViewHolder>(R.layout.item_contract_progress) {

    override fun convert(holder: BaseViewHolder, item: Approval) {
        holder.setText(
            R.id.tv_contract_progress_title,
            TextFormatter.mapAuditStatus(item.approvalStatus)
        )

        // The opinion line collapses when it is null or empty, so steps without a comment take no
        // space.
        if (TextUtils.isEmpty(item.opinion)) {
            holder.setGone(R.id.tv_contract_progress_reson, true)
        } else {
            holder.setVisible(R.id.tv_contract_progress_reson, true)
            holder.setText(R.id.tv_contract_progress_reson, item.opinion)
        }
        // Falls back to createTime when updateTime is null or empty.
        holder.setText(
            R.id.tv_contract_progress_date,
            if (TextUtils.isEmpty(item.updateTime)) item.createTime else item.updateTime
        )

    }
}
