package com.kh.create.ui.adapter

import android.text.Spanned
import android.text.TextUtils

import androidx.core.text.HtmlCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kh.create.R
import com.kh.create.bean.Clients

class ClientListAdapter : BaseQuickAdapter<Clients.Record, BaseViewHolder>(R.layout.item_cients), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Clients.Record) {
        // The text is parsed as HTML, so one TextView shows the name enlarged with the phone on
        // the next line; the name and phone are escaped, so they show as typed.
        val content = "<big>" + item.clientName?.let(TextUtils::htmlEncode) + "</big><br />" + item.phone?.let(TextUtils::htmlEncode)
        val s: Spanned = HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.setText(R.id.tv_item_client, s)
    }
}
