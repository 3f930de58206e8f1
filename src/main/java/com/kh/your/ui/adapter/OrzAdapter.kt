/*
 * Binds each OrzInfo into an item_selec_orz row for a load-more list, loading organizationImage
 * into the image view and filling the name and address labels.
 */
package com.kh.your.ui.adapter

import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.your.R
import com.kh.your.bean.OrzInfo

class OrzAdapter : BaseQuickAdapter<OrzInfo, BaseViewHolder>(R.layout.item_selec_orz), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: OrzInfo) {
        val ivOrz = holder.getView<ShapeableImageView>(R.id.siv_item_orz)
        val url = item.organizationImage
        // Coil runs the request asynchronously through the context's shared ImageLoader, so the
        // image can appear after both labels are already set.
        ivOrz.let {
            val request = ImageRequest.Builder(it.context)
                .data(url)
                .target(it)
                .build()
            it.context.imageLoader.enqueue(request)
        }
        // 设置文本
        holder.setText(R.id.tv_item_orz_name, item.organizationName)
        holder.setText(R.id.tv_item_orz_location, item.detailedAddress)
    }
}
