/*
 * Wraps a Paging adapter so subclasses only map positions to layouts, fill views and handle
 * clicks. getItemType returns the layout resource that onCreateViewHolder inflates as the view
 * type, and each holder gets a ViewHelper that caches its child views. Binding skips null
 * placeholders and otherwise passes the item to convert. A click anywhere on a row reads the item
 * at the holder's current position and hands it, possibly null, to onItemClick.
 */
package com.kh.common.base.paging

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.kh.common.R

abstract class BasePagingAdapter<T : Any>(diffCallback: DiffUtil.ItemCallback<T>) : PagingDataAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    private var diffCallback: DiffUtil.ItemCallback<T> = diffCallback

    companion object {
        private const val TAG = "BasePagingAdapter"
    }

    /**
     * The returned value is inflated directly as a layout resource, so it must be a valid layout
     * id.
     */
    protected abstract fun getItemType(position: Int): Int

    override fun getItemViewType(position: Int): Int {
        return getItemType(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // Paging placeholders arrive as null; such rows are not rebound and keep whatever their
        // views last showed.
        if (data == null) {
            return
        } else {
            (holder as BasePagingAdapter<T>.BaseViewHolder).bind(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = BaseViewHolder(parent, viewType)
        holder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
            handleItemClick(
                holder,
                view
            )
        })
        return holder
    }

    private fun handleItemClick(holder: BaseViewHolder, view: View?) {
        // The position is read when the click happens, not when the holder is created, so it
        // follows the item after moves.
        val position: Int = holder.layoutPosition
        onItemClick(getItem(position))
    }

    protected abstract fun onItemClick(data: T?)

    protected abstract fun convert(helper: ViewHelper, data: T?)

    inner class BaseViewHolder : RecyclerView.ViewHolder {
        private val helper: ViewHelper

        constructor(parent: ViewGroup, layout: Int) : super(
            LayoutInflater.from(
                parent.context
            ).inflate(layout, parent, false)
        ) {
            helper = ViewHelper(this)
        }

        fun bind(data: Any?) {
            // The unchecked cast relies on onBindViewHolder passing only non-null items of type T.
            convert(helper, data as T)
        }
    }

    class ViewHelper(holder: BasePagingAdapter<*>.BaseViewHolder) {
        private val itemView: View
        private val views: SparseArray<View> = SparseArray<View> ()
        private val baseViewHolder: BasePagingAdapter<*>.BaseViewHolder = holder

        /**
         * The first lookup for an id searches the item view and stores the result in the
         * SparseArray, and later calls reuse it; a missing id throws NullPointerException naming
         * the id.
         */
        private fun findView(viewId: Int): View {
            var view: View? = views[viewId]
            if (view == null) {
                view = itemView.findViewById(viewId)
                if (view == null) {
                    throw NullPointerException("$viewId can not find this item！")
                }
                views.put(viewId, view)
            }
            return view
        }

        fun loadImage(viewId: Int, url: String) {
            // Coil loads url into the view asynchronously and shows the placeholder until it
            // finishes.
            val imageView: ImageView = findView(viewId) as ImageView
            val context: Context = imageView.getContext()
            val imageLoader: ImageLoader = Coil.imageLoader(context)
            val request: ImageRequest = ImageRequest.Builder(context)
                .data(url)
                .target(imageView)
                .placeholder(R.mipmap.img_placeholder)
                .build()
            imageLoader.enqueue(request)

        }

        /**
         * Returns this so several setText calls can be chained.
         */
        fun setText(viewId: Int, text: CharSequence?): ViewHelper {
            val textView: TextView = findView(viewId) as TextView
            textView.text = text
            return this
        }

        init {
            itemView = baseViewHolder.itemView
        }
    }


}
