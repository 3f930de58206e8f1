/*
 * Shows the message string from the view model's requestResult as a short toast, then closes
 * SelectBrokerActivity, which registers this observer.
 */
package com.kh.your.ui.listings.broker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.kh.common.network.net.IStateObserver

class InviteResultObserver(private val activity: SelectBrokerActivity, rvBrokers: View)
    : IStateObserver<String?>(rvBrokers as RecyclerView) {

    override fun onDataChange(data: String?) {
        super.onDataChange(data)
        ToastUtils.showShort(data)
        activity.finish()
    }

    override fun onReload(v: View?) {
    }
}
