/*
 * Shows a paged list of broker invitations for one house. newInstance puts the house id and type
 * into the fragment arguments. initData copies them into the HouseViewModel's houseId and
 * queryType, sets inviteStatus to 1 and sets up the adapter. Every onResume resets paging, clears
 * the list and loads again. The invitations observer appends each page it receives and switches
 * off load-more once the pages cover the total.
 */
package com.kh.your.ui.listings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kh.common.base.BaseFragment
import com.kh.common.network.PageList
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.HouseInvitationItem
import com.kh.your.ui.adapter.BrokerListAdapter
import com.kh.your.vm.HouseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ListingsBrokerFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_listings_broker

    override fun initData() {
        val houseId = arguments?.getString("ARGS_ID")
        // If the key is missing the default is 1; if there are no arguments at all the type is
        // null.
        val type = arguments?.getInt("ARGS_TYPE", 1)
        viewModel.houseId.value = houseId
        viewModel.queryType.value = type
        viewModel.inviteStatus.value = 1
        mAdapter = BrokerListAdapter(statusVisible = false, delVisible = false)
        // The fragment's view must already exist here, because the !! throws otherwise.
        view?.findViewById<RecyclerView>(R.id.rv_listings_broker)!!.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
    }

    override fun onReady() {
    }

    private lateinit var mAdapter: BrokerListAdapter

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.invitations.observe(this, object : IStateObserver<PageList<HouseInvitationItem>?>(view?.findViewById<LinearLayout>(R.id.layout_listings_detail_broker)) {
            override fun onDataChange(data: PageList<HouseInvitationItem>?) {
                // Null data changes nothing: no rows are added and load-more stays as it was.
                data?.apply {
                    mAdapter.addData(records)
                    // Pages hold 10 records; stop loading more once all are shown
                    if (viewModel.pageInfo.page * viewModel.pageInfo.pageSize >= total) {
                        // For example, with page 2, pageSize 10 and total 15, 20 >= 15 turns
                        // load-more off; on page 1, 10 < 15 leaves it on.
                        mAdapter.loadMoreModule.isEnableLoadMore = false
                    }
                }
            }

            override fun onReload(v: View?) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume fetches from the first page again after the user returns from
        // another screen.
        reloadList()
    }

    private fun reloadList() {
        // Paging is reset, the rows are cleared and load-more is turned back on before the load
        // starts. This lets the first page fill an empty list and stops an earlier disable from
        // carrying over.
        viewModel.pageInfo.reset()
        mAdapter.setList(null)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        viewModel.loadInvitations()
    }

    private val viewModel by viewModel<HouseViewModel>()

    companion object {
        // The house id and type are passed through arguments so that initData can read them.
        fun newInstance(houseId: String?, type: Int) = ListingsBrokerFragment().apply {
            arguments = Bundle().also {
                it.putString("ARGS_ID", houseId)
                it.putInt("ARGS_TYPE", type)
            }
        }
    }
}
