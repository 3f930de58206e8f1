/*
 * Turns the value confirmed in the service info popup into a request for the selected broker and
 * house. The mode decides whether the value is a collaboration share sent as a broker request or a
 * red packet sent as a promote request.
 */
package com.kh.your.ui.listings.broker

import com.kh.your.bean.RequestBroker
import com.kh.your.ui.widget.ServiceInfoPopup

class ServiceInfoConfirmListener(private val activity: SelectBrokerActivity)
    : ServiceInfoPopup.PopupClickListener {
    override fun onSubmit(inputVal: Double) {
        val request = RequestBroker()
        request.houseId = activity.viewModel.houseId.value
        request.userId = activity.selectedBroker?.id
        // Any other mode, including 2, sends nothing.
        when (activity.viewModel.queryType.value) {
            1 -> {
                request.collaboration = inputVal
                activity.viewModel.sendBrokerRequest(request)
            }
            3 -> {
                request.redPacket = inputVal
                activity.viewModel.sendPromoteRequest(request)
            }
        }
    }
}
