/*
 * Binds each HouseFollowItem to a followed-listing row with load-more support. convert loads the
 * avatar with Coil, builds escaped HTML for the name and resume, sets the like count and state,
 * picks a kind badge from businessType and houseType, and fills a wrapping list of comma-separated
 * labels through a nested FollowLabelAdapter. The ids registered in init send taps on the favorite
 * box, the badge, the consult text and the more button to the child click listener the list owner
 * sets.
 */
package com.kh.home.ui.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.imageview.ShapeableImageView
import com.kh.home.R
import com.kh.home.bean.HouseFollowItem

class HouseFollowAdapter() :
    BaseQuickAdapter<HouseFollowItem, BaseViewHolder>(R.layout.item_home_follow), LoadMoreModule {

    init {
        // BaseQuickAdapter routes taps on these four child views to its child click listener along
        // with the row position; other views in the row get no such callback.
        addChildClickViewIds(
            R.id.cb_item_follow_favorite,
            R.id.iv_item_follow_listings,
            R.id.tv_item_home_follow_consult,
            R.id.iv_item_follow_more
        )
    }

    override fun convert(holder: BaseViewHolder, item: HouseFollowItem) {
        //用户头像
        holder.getView<ShapeableImageView>(R.id.siv_home_follow).apply {
            val avatar = item.avatar
            // Coil loads the avatar off the main thread and draws it into this view when done, so
            // convert returns before the image arrives.
            context.imageLoader.enqueue(
                ImageRequest.Builder(context).data(avatar).target(this).build()
            )
        }
        //用户昵称和简介
        val text = StringBuffer()
            .append("<font color='#272727'><strong><big>")
            .append(item.nickName?.let(TextUtils::htmlEncode))
            .append("</strong></big></font>")
            .append("<br />")
            .append("<font color='#959595'>")
            .append(item.resume?.let(TextUtils::htmlEncode))
            .append("</font>")
        // Legacy HTML mode; nickName and resume are escaped, so they show as typed.
        holder.setText(
            R.id.tv_home_follow_name,
            HtmlCompat.fromHtml(text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        )
        //推荐类型
        holder.setText(R.id.tv_item_follow_type, item.recommendType_dictText)
        //房源关注数量
        holder.getView<CheckBox>(R.id.cb_item_follow_favorite).apply {
            // totalLike becomes the checkbox text, and the box is checked only when islike is
            // exactly "1"; null or any other value leaves it unchecked.
            this.text = item.totalLike.toString()
            isChecked = TextUtils.equals("1", item.islike)
        }
        //房源类型
        holder.getView<TextView>(R.id.iv_item_follow_listings).apply {
            // Every branch below sets both values: businessType "recommend" with houseType
            // "newHouse" gives the 楼盘 icon, "need" gives 客需, and any other value, null included,
            // gives 房源.
            var drawable: Drawable? = null
            var text: String = "房源"
            when (item.businessType) {
                "recommend" -> {
                    when (item.houseType) {
                        "newHouse" -> {
                            drawable = ContextCompat.getDrawable(
                                this@HouseFollowAdapter.context,
                                R.mipmap.guanzhu_icon_loupan
                            )
                            text = "楼盘"
                        }
                        else -> {
                            drawable = ContextCompat.getDrawable(
                                this@HouseFollowAdapter.context,
                                R.mipmap.guanzhu_icon_fangyuan
                            )
                            text = "房源"
                        }
                    }
                }
                "need" -> {
                    drawable = ContextCompat.getDrawable(
                        this@HouseFollowAdapter.context,
                        R.mipmap.guanzhu_icon_kexu
                    )
                    text = "客需"
                }
                else -> {
                    drawable = ContextCompat.getDrawable(
                        this@HouseFollowAdapter.context,
                        R.mipmap.guanzhu_icon_fangyuan
                    )
                    text = "房源"
                }
            }
            // setCompoundDrawables draws the icon at its own bounds, unlike the
            // WithIntrinsicBounds variant, so without setBounds the icon would have zero size.
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.intrinsicHeight)
            }
            setCompoundDrawables(drawable, null, null, null)
            setText(text)
        }
        //内容
        holder.setText(R.id.tv_item_follow_content, item.videoTitle)
        //标签
        if (!TextUtils.isEmpty(item.houseLabel)) {
            // A fresh label adapter and layout manager are attached on every bind, so the nested
            // list holds only this item's labels.
            FollowLabelAdapter().apply labelAdapter@{
                holder.getView<RecyclerView>(R.id.rv_item_home_follow)
                    .apply {
                        // Labels flow left to right and wrap onto new lines, starting at the left
                        // edge.
                        layoutManager = FlexboxLayoutManager(this@HouseFollowAdapter.context).apply {
                            flexDirection = FlexDirection.ROW
                            flexWrap = FlexWrap.WRAP
                            alignItems = AlignItems.STRETCH
                            justifyContent = JustifyContent.FLEX_START
                        }
                        adapter = this@labelAdapter
                        // Splitting on commas turns "a,b,c" into three labels; an empty piece
                        // between two commas becomes an empty label.
                        addData(item.houseLabel!!.split(","))
                    }
            }
        } else {
            // A recycled row may still hold the labels of the item it showed before.
            holder.getView<RecyclerView>(R.id.rv_item_home_follow).adapter = null
        }
    }

    /**
     * Shows each label string in its own item_home_follow_label cell.
     */
    inner class FollowLabelAdapter() :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_follow_label) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_follow_label, item)
        }
    }
}
