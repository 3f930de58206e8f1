/*
 * Binds Clients rows with a short text avatar cut from the client name, and a two-line name and
 * phone label rendered from HTML.
 */
package com.kh.your.ui.adapter

import android.text.TextUtils
import androidx.core.text.parseAsHtml
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kh.your.R
import com.kh.your.bean.Clients

class ClientsAdapter : BaseQuickAdapter<Clients, BaseViewHolder>(R.layout.item_clients), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Clients) {

        // The avatar text shows at most the last two characters of the name
        var clientHead = item.clientName
        // For example "Zhangsan" has length 8, so substring(6) gives "an". Names of one or two
        // characters are shown whole, and a null or empty name is passed through unchanged.
        if (!TextUtils.isEmpty(clientHead)) {
            if (clientHead!!.length > 2) {
                var length = clientHead.length
                clientHead = item.clientName?.substring(length - 2)
            }
        }
        holder.setText(R.id.tv_item_client_head, clientHead)

        holder.setText(
            R.id.tv_item_client_info,
            "<font>${item.clientName}<br />${item.phone}</font>".parseAsHtml()
        )
    }
}
