/*
 * Shows a paged list of invitation records for one house, using the house id and type that
 * newInstance stores in the fragment arguments. initData copies those arguments into
 * HouseViewModel, fixes the invite status at 1 and attaches ListingSalesAdapter. Each onResume
 * then runs reloadData, which starts a fresh load through the view model. The observer adds each
 * delivered page to the adapter and turns off load-more once the records seen reach the reported
 * total.
 */
package com.kh.your.ui.listings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.kh.common.base.BaseFragment
import com.kh.common.network.PageList
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.HouseInvitationItem
import com.kh.your.ui.adapter.ListingSalesAdapter
import com.kh.your.vm.HouseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ListingsSalesFragment : BaseFragment() {
    private val viewModel: HouseViewModel by viewModel()
    private lateinit var mAdapter: ListingSalesAdapter


    /**
     * Paging is reset before the request so it asks for the first page again, and the list is
     * cleared so new records do not stack on old ones. Load-more is turned back on because the
     * observer may have switched it off.
     */
    private fun reloadData() {
        viewModel.pageInfo.reset()
        mAdapter.setList(null)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        viewModel.loadInvitations()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The state observer gets the broker layout from the fragment view; `view?` passes null if
        // the view does not exist yet.
        viewModel.invitations.observe(this, object : IStateObserver<PageList<HouseInvitationItem>?>(view?.findViewById<LinearLayout>(R.id.layout_listings_detail_broker)) {
            override fun onDataChange(data: PageList<HouseInvitationItem>?) {
                if (data != null) {
                    mAdapter.addData(data.records)
                    // Ten records per page: stop loading more once every page has been fetched
                    if (viewModel.pageInfo.page * viewModel.pageInfo.pageSize >= data.total) {
                        mAdapter.loadMoreModule.isEnableLoadMore = false
                    }
                }
            }

            override fun onReload(v: View?) {
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_listings_sales

    override fun initData() {
        // Defaults to 2 when the key is missing; it is null only when the fragment has no
        // arguments at all.
        val queryType = arguments?.getInt("ARGS_TYPE", 2)
        val houseId = arguments?.getString("ARGS_ID")
        viewModel.houseId.value = houseId
        viewModel.queryType.value = queryType
        viewModel.inviteStatus.value = 1
        mAdapter = ListingSalesAdapter()
        // `view!!` means initData must run after the fragment view exists, or this line throws.
        view!!.findViewById<RecyclerView>(R.id.rv_listings_sales).adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val invitationItem = mAdapter.getItem(position)
        }
    }

    override fun onReady() {
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, coming back to the fragment always starts again from
        // the first page.
        reloadData()
    }


    companion object {
        /**
         * The bundle keys must match the ones initData reads.
         */
        fun newInstance(houseId: String?, type: Int): ListingsSalesFragment {
            val args = Bundle()
            args.putString("ARGS_ID", houseId)
            args.putInt("ARGS_TYPE", type)
            val fragment = ListingsSalesFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
