/*
 * Binds each Salesman into an item_selec_salesman row for a load-more list. convert loads the
 * avatar with Coil, sets the nickname, and builds two small HTML snippets that HtmlCompat turns
 * into styled two-line text: a bold dark number above a grey caption.
 */
package com.kh.your.ui.adapter

import androidx.core.text.HtmlCompat
import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.your.R
import com.kh.your.bean.Salesman

class SalesmanAdapter : BaseQuickAdapter<Salesman, BaseViewHolder>(R.layout.item_selec_salesman), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Salesman) {
        val ivSales = holder.getView<ShapeableImageView>(R.id.siv_item_salesman)
        val url = item.avatar
        ivSales.let {
            val request = ImageRequest.Builder(it.context)
                .data(url)
                .target(it)
                .build()
            it.context.imageLoader.enqueue(request)
        }
        // 设置文本
        holder.setText(R.id.tv_item_salesman_name, item.nickName)
        // The score cell shows giveMark in bold dark text, then a line break, then a grey caption;
        // the legacy mode of fromHtml turns the tags into spans in a single TextView.
        val html = StringBuilder()
        html.append("<b><strong><strong><font color='#333435'>")
        html.append(item.giveMark)
        html.append("</font></strong></strong></b>")
        html.append("<br />")
        html.append("<font color='#999999'>")
        html.append("综合评分")
        html.append("</font>")
        holder.setText(
            R.id.tv_item_salesman_score,
            HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        )
        // The same two-line layout is used for dealCount, with its own grey caption underneath.
        val dealHtml = StringBuilder()
        dealHtml.append("<b><strong><strong><font color='#333435'>")
        dealHtml.append(item.dealCount)
        dealHtml.append("</font></strong></strong></b>")
        dealHtml.append("<br />")
        dealHtml.append("<font color='#999999'>")
        dealHtml.append("已成交单")
        dealHtml.append("</font>")
        holder.setText(
            R.id.tv_item_salesman_order,
            HtmlCompat.fromHtml(dealHtml.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        )

    }
}
