/*
 * Renders each plain string as one label cell by setting it as the text of tv_listing_label.
 */
package com.kh.your.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kh.your.R

class LabelAdapter() :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_listing_label) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv_listing_label,item)
    }
}
