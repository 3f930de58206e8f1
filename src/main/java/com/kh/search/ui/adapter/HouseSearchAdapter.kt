/*
 * Binds house search results to rows of item_house_search. Each row shows the house count with a 套
 * suffix and an HTML text of name and area on two lines. When the adapter's keyword is set and
 * found in the name, its first occurrence is coloured. The keyword is read only when a row binds,
 * so rows already on screen keep their old text until they rebind. DiffCallback matches items by
 * id and treats them as unchanged when they are equal.
 */
package com.kh.search.ui.adapter

import android.text.TextUtils
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kh.search.R
import com.kh.service.entity.HouseSearchItem

class HouseSearchAdapter : BaseQuickAdapter<HouseSearchItem, BaseViewHolder>(R.layout.item_house_search) {

    inner class DiffCallback : DiffUtil.ItemCallback<HouseSearchItem>() {
        override fun areItemsTheSame(oldItem: HouseSearchItem, newItem: HouseSearchItem): Boolean {
            return oldItem.id == newItem.id
        }
        override fun areContentsTheSame(oldItem: HouseSearchItem, newItem: HouseSearchItem): Boolean {
            return oldItem == newItem
        }
    }

    private var keyword: String = ""

    override fun convert(holder: BaseViewHolder, item: HouseSearchItem) {
        holder.setText(R.id.tv_house_search_count, "${item.totalHouse}套")
        // With no keyword, the name and area are shown plainly.
        if (TextUtils.isEmpty(keyword)) {
            val html = HtmlCompat.fromHtml(item.name + "<br />" + item.area, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.setText(R.id.tv_house_search_info, html)
        } else if (!TextUtils.isEmpty(item.name) && item.name!!.contains(keyword)) {
            // Highlight the first occurrence of the keyword inside the name
            val idx = item.name!!.indexOf(keyword)
            // For name "阳光花园" and keyword "花园": idx 2, length 2, so before "阳光", match "花园", after
            // "".
            val length = keyword.length
            // idx is never -1 here because contains was checked first.
            val before = item.name!!.substring(0, idx)
            val match = item.name!!.substring(idx, idx + length)
            val after = item.name!!.substring(idx + length, item.name!!.length)

            // Only the matched part gets the colour; the area goes on a second line after the
            // break.
            val tag = "$before<font color=#0081F8>$match</font>$after<br />${item.area}"
            val html = HtmlCompat.fromHtml(tag, HtmlCompat.FROM_HTML_MODE_LEGACY)

            holder.setText(R.id.tv_house_search_info, html)
        } else {
            // A null or empty name, or a name without the keyword, gets the same plain text as the
            // no-keyword case.
            val html = HtmlCompat.fromHtml(item.name + "<br />" + item.area, HtmlCompat.FROM_HTML_MODE_LEGACY)
            holder.setText(R.id.tv_house_search_info, html)
        }
    }

    /**
     * This does the same as assignKeyword. Neither call rebinds the rows.
     */
    fun setKeyword(words: String) {
        keyword = words
    }

    fun assignKeyword(value: String) {
        keyword = value
    }

    fun getKeyword(): String {
        return keyword
    }
}
