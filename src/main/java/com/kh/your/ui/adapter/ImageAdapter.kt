/*
 * Shows each image URL string as one item_image cell, loading it into the ShapeableImageView with
 * Coil's load extension; each item is the URL itself.
 */
package com.kh.your.ui.adapter

import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.your.R

class ImageAdapter() :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_image) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val view = holder.getView<ShapeableImageView>(R.id.siv_item_image)
        view.load(item)
    }
}
