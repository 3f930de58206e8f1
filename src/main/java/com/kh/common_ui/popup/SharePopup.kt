/*
 * Bottom sheet popup that inflates the share layout and closes itself when its cancel text is
 * tapped, with onSingleClick guarding against repeated fast taps.
 */
package com.kh.common_ui.popup

import android.content.Context
import android.widget.TextView

import cc.taylorzhang.singleclick.onSingleClick

import com.kh.common_ui.R
import com.lxj.xpopup.core.BottomPopupView

class SharePopup(context: Context): BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.custom_popup_share
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_popup_share_cancel).onSingleClick {
            dismiss()
        }
    }
}
