/*
 * Center confirmation popup with a cancel button that dismisses it and a submit button that calls
 * a SendOrderClickListener. Submit does not dismiss the popup itself, so closing it after submit
 * is left to the caller.
 */
package com.kh.your.ui.widget

import android.content.Context
import android.widget.Button
import cc.taylorzhang.singleclick.onSingleClick
import com.kh.your.R
import com.lxj.xpopup.core.CenterPopupView

class SendOrderPopup(context: Context): CenterPopupView(context) {
    private var clickListener: SendOrderClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.popup_send_order
    }

    override fun onCreate() {
        super.onCreate()
        val btnCancel = findViewById<Button>(R.id.btn_popup_order_cacel)
        val btnSubmit = findViewById<Button>(R.id.btn_popup_order_submit)

        btnCancel.onSingleClick {
            dismiss()
        }

        btnSubmit.onSingleClick {
            // With no listener set, tapping submit does nothing.
            clickListener?.onClick()
        }
    }

    fun setPopupClickListener(listener: SendOrderClickListener) {
        clickListener = listener
    }

    interface SendOrderClickListener {
        fun onClick()
    }
}
