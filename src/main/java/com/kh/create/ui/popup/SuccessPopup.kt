/*
 * Centered popup showing a success message with two buttons, each of which dismisses the popup and
 * then calls its own listener method. The setters return the popup for chaining. setTitle must be
 * called before the popup is created, since onCreate reads the title once.
 */
package com.kh.create.ui.popup

import android.content.Context
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import cc.taylorzhang.singleclick.onSingleClick
import com.kh.create.R
import com.lxj.xpopup.core.CenterPopupView

class SuccessPopup(context: Context) : CenterPopupView(context) {

    private var title: String? = null

    private var listener: OnSuccessActionListener? = null

    override fun onCreate() {
        super.onCreate()

        val tvTitle = findViewById<TextView>(R.id.popup_success_title)
        val btnView = findViewById<Button>(R.id.btn_popup_success_cat)
        val btnUpload = findViewById<Button>(R.id.btn_popup_success_upload)

        // A null or empty title keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.text = title
        }

        btnView.onSingleClick {
            dismiss()
            listener?.onViewHouse()
        }

        btnUpload.onSingleClick {
            dismiss()
            listener?.onUpload()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.success_popup
    }

    fun setListener(listener: OnSuccessActionListener): SuccessPopup {
        this.listener = listener
        return this
    }

    fun setTitle(title: String): SuccessPopup {
        this.title = title
        return this
    }

    interface OnSuccessActionListener {
        fun onUpload()

        fun onViewHouse()
    }
}
