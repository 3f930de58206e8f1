/*
 * Center popup that shows a salesman's avatar and nickname and passes a tap on its submit button
 * to a ChatClickListener. The salesman must be set before the popup builds its views, because
 * onCreate reads it only once. The listener is looked up when the button is tapped, so it can be
 * set later.
 */
package com.kh.your.ui.widget

import android.content.Context
import android.widget.TextView
import cc.taylorzhang.singleclick.onSingleClick
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.imageview.ShapeableImageView
import com.kh.your.R
import com.kh.your.bean.Salesman
import com.lxj.xpopup.core.CenterPopupView

class ChatPopup(context: Context): CenterPopupView(context) {
    private var clickListener: ChatClickListener? = null
    private var salesman: Salesman? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_chat
    }

    override fun onCreate() {
        super.onCreate()
        val siv = findViewById<ShapeableImageView>(R.id.siv_popup_order)
        val tvName = findViewById<TextView>(R.id.tv_popup_order_name)
        val btnSubmit = findViewById<TextView>(R.id.tv_popup_order_submit)
        // With no salesman set, the avatar and name keep whatever the layout defines, and no image
        // request is made.
        salesman?.let {
            siv.context.imageLoader.enqueue(ImageRequest.Builder(siv.context).data(it.avatar).target(siv).build())
            tvName.text = it.nickName
        }
        btnSubmit.onSingleClick {
            clickListener?.onSubmit()
        }
    }

    fun setSalesman(s: Salesman?) {
        salesman = s
    }

    fun setPopupClickListener(listener: ChatClickListener) {
        clickListener = listener
    }

    interface ChatClickListener {
        fun onSubmit()
    }
}
