/*
 * Feeds each page of broker results into the selection list and decides when paging stops. On
 * every delivery it ends the current load-more cycle and advances the view model's page, then
 * appends any records to the adapter. Load-more is switched off once the pages fetched cover the
 * reported total.
 */
package com.kh.your.ui.listings.broker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.kh.common.network.PageList
import com.kh.common.network.net.IStateObserver
import com.kh.your.bean.BrokerItem

class BrokersObserver(private val activity: SelectBrokerActivity, rvBrokers: View)
    : IStateObserver<PageList<BrokerItem>?>(rvBrokers as RecyclerView) {

    override fun onDataChange(data: PageList<BrokerItem>?) {
        super.onDataChange(data)
        // Called before the null check, so an empty delivery still ends the loading indicator.
        activity.adapter.loadMoreModule.loadMoreComplete()
        activity.viewModel.pageInfo.nextPage()
        data?.let {
            // Pages hold 10 items; stop loading more once the total is reached
            if ((activity.viewModel.pageInfo.page - 1) * activity.viewModel.pageInfo.pageSize >= it.total) {
                activity.adapter.loadMoreModule.isEnableLoadMore = false
            }
            // Appends to the rows already shown; refreshData clears them first when a fresh list
            // is wanted.
            activity.adapter.addData(it.records)
        }
    }

    override fun onReload(v: View?) {
    }
}
