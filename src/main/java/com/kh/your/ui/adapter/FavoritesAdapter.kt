/*
 * Binds each Favorites entry into an item_favorites row, with the layout chosen once per adapter
 * by favoriteType. Every row gets its title and a Coil-loaded image, and the type decides the
 * rest. For "community" and "service" the introduction fills the content view and the status and
 * price views are removed. For "newHouse" both stay visible: the price becomes red HTML text with
 * a small unit suffix, and the status badge is styled from houseStatus.
 */
package com.kh.your.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import androidx.core.text.HtmlCompat
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.kh.your.R
import com.kh.your.bean.Favorites

/**
 * Implementing LoadMoreModule lets the BaseQuickAdapter library attach its load-more handling to
 * this adapter, so favorites can be paged in.
 */
class FavoritesAdapter(private val favoriteType: String?) :BaseQuickAdapter<Favorites,BaseViewHolder>(R.layout.item_favorites),com.chad.library.adapter.base.module.LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Favorites) {
        holder.setText(R.id.tv_item_favorite_title,item.name)
        val view = holder.getView<ImageView>(R.id.siv_item_favorite)
        val img = item.img
        view.load(img)
        // The match is on exact strings, and the first two branches are identical. setGone takes
        // the status and price views out of the layout instead of only hiding them.
        when(favoriteType){
            "community"->{
                holder.setText(R.id.tv_item_favorite_content,item.introduce)
                    .setGone(R.id.tv_item_favorite_status,true)
                    .setGone(R.id.tv_item_favorite_price,true)
            }
            "service"->{
                holder.setText(R.id.tv_item_favorite_content,item.introduce)
                    .setGone(R.id.tv_item_favorite_status,true)
                    .setGone(R.id.tv_item_favorite_price,true)
            }
            "newHouse"->{
                /**
                 *  <font color="#FF4532">560<small>元/㎡</small></font>
                 */

                holder.setText(R.id.tv_item_favorite_content,item.introduce)
                    .setVisible(R.id.tv_item_favorite_status,true)
                    .setVisible(R.id.tv_item_favorite_price,true)
                    .setText(R.id.tv_item_favorite_price,HtmlCompat.fromHtml("<font color='#FF4532'>"+item.price+"<small>元/㎡</small></font>", HtmlCompat.FROM_HTML_MODE_LEGACY))
                // Each known status sets text, background and text colour together, because a
                // recycled holder may still carry another row's values in all three. "forSale" and
                // "aboutOpen" share the same red badge.
                when(item.houseStatus){
                    "onSale"->{
                        holder.setText(R.id.tv_item_favorite_status,"在售")
                            .setBackgroundColor(R.id.tv_item_favorite_status,Color.parseColor("#FFDC00"))
                            .setTextColor(R.id.tv_item_favorite_status,Color.BLACK)
                    }
                    "forSale"->{
                        holder.setText(R.id.tv_item_favorite_status,"待售")
                            .setBackgroundColor(R.id.tv_item_favorite_status,Color.parseColor("#FF4532"))
                            .setTextColor(R.id.tv_item_favorite_status,Color.WHITE)
                    }
                    "aboutOpen"->{
                        holder.setText(R.id.tv_item_favorite_status,"即将开盘")
                            .setBackgroundColor(R.id.tv_item_favorite_status,Color.parseColor("#FF4532"))
                            .setTextColor(R.id.tv_item_favorite_status,Color.WHITE)
                    }
                    "outOfPrint"->{
                        holder.setText(R.id.tv_item_favorite_status,"售罄")
                            .setBackgroundColor(R.id.tv_item_favorite_status,Color.parseColor("#BEC5D0"))
                            .setTextColor(R.id.tv_item_favorite_status,Color.WHITE)
                    }
                }
            }
        }

    }
}
