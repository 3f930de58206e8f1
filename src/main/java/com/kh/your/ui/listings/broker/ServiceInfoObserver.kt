/*
 * Opens the service info popup when the view model delivers info for the clicked broker. The popup
 * is created once and stored on the activity. Each delivery sets its title and button text by
 * mode, fills the broker's nickname and the info, and attaches a new ServiceInfoConfirmListener
 * before showing it.
 */
package com.kh.your.ui.listings.broker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kh.common.network.net.IStateObserver
import com.kh.your.bean.ServiceInfo
import com.kh.your.ui.widget.ServiceInfoPopup
import com.lxj.xpopup.XPopup

class ServiceInfoObserver(private val activity: SelectBrokerActivity, rvBrokers: View)
    : IStateObserver<ServiceInfo?>(rvBrokers as RecyclerView) {

    override fun onDataChange(data: ServiceInfo?) {
        super.onDataChange(data)
        // A null delivery shows no popup.
        data?.let {
            if (activity.popup == null) {
                activity.popup = ServiceInfoPopup(activity)
            }
            activity.popup?.run {
                // Modes other than 1 and 3 keep whatever title and button text the popup already
                // has.
                when (activity.viewModel.queryType.value) {
                    1 -> {
                        setPopupTitle("协作服务费分配")
                        setBtnText("发送邀请")
                    }
                    3 -> {
                        setPopupTitle("设置红包金额比例")
                        setBtnText("保存")
                    }
                }
                setNickName(activity.selectedBroker?.nickName)
                setServiceInfo(it)
                // Replaced on each delivery, so a confirm reads selectedBroker as it is at submit
                // time.
                setPopupClickListener(ServiceInfoConfirmListener(activity))
                XPopup.Builder(activity).asCustom(this).show()
            }
        }
    }

    override fun onReload(v: View?) {
    }
}
