/*
 * Shows selectable need entries in a load-more list. convert binds the title, a checked or
 * unchecked icon, a price line chosen by houseType and houseAttribute, the view count and a cover
 * image. Cover loads go through the nested ImageTarget, which records a height per adapter
 * position in heightCache; a later convert of that position reads the cache and sizes the cover
 * before loading again. select rewrites the isChecked flags so one entry is checked, and
 * getCheckedItem reads them back.
 */
package com.kh.your.ui.adapter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.your.R
import com.kh.your.bean.SelectNeed

class SelectNeedAdapter : BaseQuickAdapter<SelectNeed, BaseViewHolder>(R.layout.item_select_need), LoadMoreModule {
    /**
     * Scratch values written in convert just before they are copied into the cover's layout
     * params; nothing else reads them.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    /**
     * Cover height in pixels keyed by adapter position; ImageTarget adds an entry only when none
     * exists, and convert reads it.
     */
    private val heightCache = HashMap<Int, Int>()

    /**
     * Does nothing if the entry at index is already checked; otherwise clears every flag, checks
     * this one and calls notifyDataSetChanged, so every visible row rebinds its icon.
     */
    fun select(index: Int) {
        val item = getItem(index)
        if (!item.isChecked) {
            data.forEachIndexed{i,s->
                getItem(i).isChecked=false
            }
            item.isChecked = true
            notifyDataSetChanged()
        }
    }

    override fun convert(holder: BaseViewHolder, item: SelectNeed) {
        holder.setText(R.id.tv_item_need_name, item.videoTitle)
        val ivCheck = holder.getView<ImageView>(R.id.iv_item_need_check)
        // Both branches set the icon on every bind, so a recycled row shows the icon that matches
        // its own item's flag.
        if (item.isChecked) {
            val request = ImageRequest.Builder(ivCheck.context)
                .data(R.mipmap.contract_list_icon_selected)
                .target(ivCheck)
                .build()
            ivCheck.context.imageLoader.enqueue(request)
        } else {
            val request = ImageRequest.Builder(ivCheck.context)
                .data(R.mipmap.contract_list_icon_unselected)
                .target(ivCheck)
                .build()
            ivCheck.context.imageLoader.enqueue(request)
        }
        // An orange font tag opens the text, and the branches add either a priceMin-priceMax range
        // or a single price, followed by a unit in doubly shrunk text. A pair that is not listed
        // adds nothing, which leaves only the opening tag and no visible price.
        val raw = StringBuilder()
        raw.append("<font color='#FE5500'>")
        when (item.houseType) {
            "office" ->
                when (item.houseAttribute) {
                    "buy" -> {
                        raw.append(item.priceMin)
                        raw.append("-")
                        raw.append(item.priceMax)
                        raw.append("<small><small>")
                        raw.append("元/月")
                        raw.append("</small></small>")
                    }
                    "sell" -> {
                        raw.append(item.price)
                        raw.append("<small><small>")
                        raw.append("万元")
                        raw.append("</small></small>")
                    }
                    "rentOut" -> {
                        raw.append(item.priceMin)
                        raw.append("-")
                        raw.append(item.priceMax)
                        raw.append("<small><small>")
                        raw.append("元/月")
                        raw.append("</small></small>")
                    }
                    "renting" -> {
                        raw.append(item.priceMin)
                        raw.append("-")
                        raw.append(item.priceMax)
                        raw.append("<small><small>")
                        raw.append("元/月")
                        raw.append("</small></small>")
                    }

                }
            "shop" ->
                when (item.houseAttribute) {
                    "buy" -> {
                        raw.append(item.priceMin)
                        raw.append("-")
                        raw.append(item.priceMax)
                        raw.append("<small><small>")
                        raw.append("元/月")
                        raw.append("</small></small>")
                    }
                    "sell" -> {
                        raw.append(item.price)
                        raw.append("<small><small>")
                        raw.append("万元")
                        raw.append("</small></small>")
                    }
                    "rentOut" -> {
                        raw.append(item.price)
                        raw.append("<small><small>")
                        raw.append("元/月")
                        raw.append("</small></small>")
                    }
                    "renting" -> {
                        raw.append(item.priceMin)
                        raw.append("-")
                        raw.append(item.priceMax)
                        raw.append("<small><small>")
                        raw.append("元/月")
                        raw.append("</small></small>")
                    }
                }
            "newHouse" ->
                when (item.houseAttribute) {
                    "buy" -> {
                        raw.append(item.priceMin)
                        raw.append("-")
                        raw.append(item.priceMax)
                        raw.append("<small><small>")
                        raw.append("万元")
                        raw.append("</small></small>")
                    }
                    "sell" -> {
                        raw.append(item.price)
                        raw.append("<small><small>")
                        raw.append("万元")
                        raw.append("</small></small>")
                    }

                }
            "resoldHouse" -> {
                raw.append(item.price)
                raw.append("<small><small>")
                raw.append("万")
                raw.append("</small></small>")
            }
            "rentingHouse" -> {
                raw.append(item.price)
                raw.append("<small><small>")
                raw.append("元/月")
                raw.append("</small></small>")
            }
        }
        val html = raw.toString()
        holder.setText(R.id.tv_item_home_need_price, HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))

        val siv_select_need = holder.getView<ShapeableImageView>(R.id.siv_select_need)
        // Only a position whose cover has loaded before has an entry. On the first bind the view
        // keeps the size from its layout; on later binds it is fixed at half of the screen width
        // minus 48 px, e.g. 696 px on a 1440 px screen, with the cached height.
        if (heightCache[holder.absoluteAdapterPosition] != null) {
            itemWidth = (context.resources.displayMetrics.widthPixels - 48) / 2
            itemHeight = heightCache[holder.absoluteAdapterPosition]!!
            val ivLayoutParam = siv_select_need.layoutParams
            ivLayoutParam.width = itemWidth
            ivLayoutParam.height = itemHeight
            siv_select_need.layoutParams = ivLayoutParam
        }
        val coverUrl = item.cover
        // The builder keeps the last target that was set, so ImageTarget inside also replaces the
        // plain view target, and the bitmap is set in onSuccess.
        val request = ImageRequest.Builder((siv_select_need.context))
            .data(coverUrl)
            .target(siv_select_need)
            .also {
                it.target(ImageTarget(siv_select_need, this@SelectNeedAdapter, holder))
            }
        siv_select_need.context.imageLoader.enqueue(request.build())
        holder.setText(R.id.tv_item_home_need_play, item.viewCount.toString())
    }

    /**
     * Returns the first checked entry, or null when none is checked or the list is empty.
     */
    fun getCheckedItem(): SelectNeed? {

        return data.firstOrNull { it.isChecked == true }
    }

    // Shows the loaded cover and remembers a height for its position
    private class ImageTarget(
        val view: ShapeableImageView,
        val adapter: SelectNeedAdapter,
        private val holder: BaseViewHolder
    ) : Target {
        override fun onSuccess(result: Drawable) {
            // The bitmap is taken from the drawable so that its pixel size can drive the height
            // below.
            val bitmap = (result as BitmapDrawable).bitmap
            view.setImageBitmap(bitmap)
            // The cell's width keeps the bitmap's aspect, e.g. a 516 px cell and an 800x600 bitmap
            // give 387.
            val w = (view.context.resources.displayMetrics.widthPixels - 48) / 2
            val h = w * bitmap.height / bitmap.width
            // The first height measured for a position is kept. The view is not resized here, so
            // the height takes effect the next time convert binds the same position.
            if (adapter.heightCache[holder.absoluteAdapterPosition] == null) {
                adapter.heightCache[holder.absoluteAdapterPosition] = h
            }

        }

        /**
         * Placeholder and error drawables are ignored, so the view is left as it was while loading
         * and after a failure.
         */
        override fun onStart(placeholder: Drawable?) {
        }

        override fun onError(error: Drawable?) {

        }
    }
}
