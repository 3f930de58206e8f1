/*
 * A dialog holding only a ProgressBar on a transparent window; show(context, cancelable) updates
 * cancelability every time but shows only when not already showing, so repeated calls don't stack.
 */
package com.kh.common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * 加载框
 */
class LoadingDialog(context: Context, cancelable: Boolean) : Dialog(context) {

    init {
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(cancelable)
    }

    fun show(context: Context, cancelable: Boolean) {
        setCancelable(cancelable)
        if (!isShowing) {
            show()
        }
    }
}
