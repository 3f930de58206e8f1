/*
 * Binds HouseListItem rows with load-more support, building an HTML price line whose number and
 * unit depend on houseType and houseAttribute. Covers are loaded with Coil into CoverTarget, which
 * draws the bitmap and stores its height, scaled to a column of (screen width - 48) / 2, in
 * imageHeights under the row's adapter position. On later binds of that position, convert sizes
 * the cover view to that width and stored height before loading again. listType only decides
 * whether the frame type, area and village line is shown.
 */
package com.kh.home.ui.adapter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.core.text.HtmlCompat
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.kh.home.R
import com.kh.home.bean.HouseListItem

/**
 * A listType equal to "recommend" shows the gray content line; any other value, null included,
 * hides it.
 */
class HouseListAdapter(private val listType: String?) :
    BaseQuickAdapter<HouseListItem, BaseViewHolder>(R.layout.item_home_house), LoadMoreModule {

    /**
     * Last cover size applied in convert; set only when a height is already stored for the row.
     */
    private var itemWidth = 0
    private var itemHeight = 0
    /**
     * Maps adapter position to cover height in pixels; CoverTarget writes it and convert reads it.
     */
    private var imageHeights: HashMap<Int, Int> = HashMap()

    override fun convert(holder: BaseViewHolder, item: HouseListItem) {
        //房源类型
        holder.setText(R.id.tv_item_house_type, item.houseType_dictText)
        //房源名称
        holder.setText(R.id.tv_item_house_name, item.videoTitle)
        //图牌信息
        holder.setText(R.id.tv_item_house_imglabel, item.imageTitle)
        //面积
        if (TextUtils.equals(listType, "recommend")) {
            holder.setVisible(R.id.tv_item_house_content, true)
            // For frameType "2-1", area 89 and a village name, this shows "2-1 | 89㎡ | name" in
            // gray.
            holder.setText(
                R.id.tv_item_house_content, HtmlCompat.fromHtml(
                    "<font color='#787878'>" +
                            "${item.frameType} | " +
                            "${item.area}㎡  | " +
                            "${item.villageName}" +
                            "</font>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            )
        } else {
            holder.setGone(R.id.tv_item_house_content, true)
        }
        //金额
        val priceText = StringBuilder()
        // Each branch below appends a number and a unit wrapped in two nested small tags; an
        // unmatched houseType or houseAttribute appends nothing more, so the price line shows
        // empty.
        priceText.append("<font color='#FE5500'>")
        when (item.houseType) {
            "office" -> {
                // Office and shop rows always hide the image label, whatever imageTitle holds.
                holder.setGone(R.id.tv_item_house_imglabel, true)
                when (item.houseAttribute) {
                    "sell" -> {  //出售
                        priceText.append(item.price)
                        priceText.append("<small><small>")
                        priceText.append("万元")
                        priceText.append("</small></small>")
                    }
                    "renting" -> {
                        // Ranges print as priceMin-priceMax, so 3000 and 5000 show as 3000-5000
                        // followed by a smaller 元/月.
                        priceText.append(item.priceMin)
                        priceText.append("-")
                        priceText.append(item.priceMax)
                        priceText.append("<small><small>")
                        priceText.append("元/月")
                        priceText.append("</small></small>")
                    }
                    "rentOut" -> {  //出租
                        priceText.append(item.priceMin)
                        priceText.append("-")
                        priceText.append(item.priceMax)
                        priceText.append("<small><small>")
                        priceText.append("元/月")
                        priceText.append("</small></small>")
                    }
                    "buy" -> {  //意向购买
                        priceText.append(item.priceMin)
                        priceText.append("-")
                        priceText.append(item.priceMax)
                        priceText.append("<small><small>")
                        priceText.append("元/月")
                        priceText.append("</small></small>")
                    }
                }
            }
            "shop" -> {
                holder.setGone(R.id.tv_item_house_imglabel, true)
                when (item.houseAttribute) {
                    "sell" -> {  //出售
                        priceText.append(item.price)
                        priceText.append("<small><small>")
                        priceText.append("万元")
                        priceText.append("</small></small>")
                    }
                    "renting" -> {
                        priceText.append(item.priceMin)
                        priceText.append("-")
                        priceText.append(item.priceMax)
                        priceText.append("<small><small>")
                        priceText.append("元/月")
                        priceText.append("</small></small>")
                    }
                    "rentOut" -> {  //出租
                        // Unlike office rows, a shop that is rented out shows a single price, not
                        // a range.
                        priceText.append(item.price)
                        priceText.append("<small><small>")
                        priceText.append("元/月")
                        priceText.append("</small></small>")
                    }
                    "buy" -> {  //意向购买
                        priceText.append(item.priceMin)
                        priceText.append("-")
                        priceText.append(item.priceMax)
                        priceText.append("<small><small>")
                        priceText.append("元/月")
                        priceText.append("</small></small>")
                    }
                }
            }
            "newHouse" -> {
                // New and resold houses show the image label only when imageTitle is non-empty;
                // setVisible hides it as INVISIBLE, so it keeps its space.
                holder.setVisible(
                    R.id.tv_item_house_imglabel,
                    !TextUtils.isEmpty(item.imageTitle)
                )
                when (item.houseAttribute) {
                    "sell" -> {
                        priceText.append(item.price)
                        priceText.append("<small><small>")
                        priceText.append("万元")
                        priceText.append("</small></small>")
                    }
                    "buy" -> {
                        priceText.append(item.priceMin)
                        priceText.append("-")
                        priceText.append(item.priceMax)
                        priceText.append("<small><small>")
                        // New-house purchase ranges use 万元, while office and shop ranges use 元/月.
                        priceText.append("万元")
                        priceText.append("</small></small>")
                    }
                }
            }
            "resoldHouse" -> {
                holder.setVisible(
                    R.id.tv_item_house_imglabel,
                    !TextUtils.isEmpty(item.imageTitle)
                )
                // Resold houses ignore houseAttribute and always show price followed by the
                // shorter unit 万.
                priceText.append(item.price)
                priceText.append("<small><small>")
                priceText.append("万")
                priceText.append("</small></small>")
            }
            "rentingHouse" -> {
                holder.setGone(R.id.tv_item_house_imglabel, true)
                priceText.append(item.price)
                priceText.append("<small><small>")
                priceText.append("元/月")
                priceText.append("</small></small>")
            }
        }
        holder.setText(
            R.id.tv_item_home_house_price,
            HtmlCompat.fromHtml(priceText.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        )
        //封面
        holder.getView<ShapeableImageView>(R.id.siv_home_house).apply {

            // Once a height is stored for this position, the cover gets the column width and that
            // height before the load starts, so the row has its size before the image arrives; on
            // a 1080-pixel-wide screen the width is (1080 - 48) / 2 = 516.
            if (imageHeights[holder.absoluteAdapterPosition] != null) {
                itemWidth = (this@HouseListAdapter.context.resources.displayMetrics.widthPixels - 48) / 2
                itemHeight = imageHeights[holder.absoluteAdapterPosition]!!
                val layoutParams = layoutParams
                layoutParams.width = itemWidth
                layoutParams.height = itemHeight
                setLayoutParams(layoutParams)
            }

            val cover = item.cover
            // The finished load goes to CoverTarget, which draws the bitmap and stores its height
            // for the next bind of this position.
            context.imageLoader.enqueue(
                ImageRequest.Builder(context).data(cover)
                    .target(this)
                    .target(CoverTarget(this, this@HouseListAdapter, holder))
                    .build()
            )
        }
        //访问量
        holder.setText(
            R.id.tv_item_home_house_play,
            item.viewCount.toString()
        )
    }

    /**
     * Holds the view, the adapter and the holder, so a finished load can draw into the view and
     * store a height under the holder's position.
     */
    class CoverTarget(
        private val view: ShapeableImageView,
        private val adapter: HouseListAdapter,
        private val holder: BaseViewHolder
    ) : Target {
        override fun onSuccess(result: Drawable) {
            val bitmapDrawable = result as BitmapDrawable
            val bitmap = bitmapDrawable.bitmap
            view.setImageBitmap(bitmap)

            // The cover's height at the column width convert gives it. For a bitmap 800 x 600
            // and a column 516 wide, this gives 600 * 516 / 800 = 387.
            val itemWidth = (view.resources.displayMetrics.widthPixels - 48) / 2
            // Integer division truncates: a bitmap 801 x 601 in a 516 column gives 601 * 516 / 801
            // = 387.
            val imgHeight = bitmap.height * itemWidth / bitmap.width
            // A height already stored for this position is never replaced, so later loads there
            // keep the first size.
            if (adapter.imageHeights[holder.absoluteAdapterPosition] == null) {
                adapter.imageHeights[holder.absoluteAdapterPosition] = imgHeight
            }
        }

        /**
         * A failed load draws no error image and stores no height.
         */
        override fun onError(error: Drawable?) {

        }

        /**
         * No placeholder is drawn when the load starts.
         */
        override fun onStart(placeholder: Drawable?) {

        }
    }
}
