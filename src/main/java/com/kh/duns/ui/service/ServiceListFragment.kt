/*
 * Lists the service items of one type for one dunsId, with pull-to-refresh and load-more paging.
 * initData stores the arguments on the view model, builds the adapter and starts an automatic
 * refresh. refresh clears the rows, resets pageInfo and loads. Load-more asks for the next page.
 * Every response arrives through the serviceList observer in onListLoaded, which appends the
 * records and advances pageInfo. That makes pageInfo the state shared between the loads and their
 * answers.
 */
package com.kh.duns.ui.service

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.kh.common.base.BaseFragment
import com.kh.common.network.BaseResp
import com.kh.common.network.DataState
import com.kh.common.network.PageList
import com.kh.duns.R
import com.kh.duns.bean.ServiceListItem
import com.kh.duns.ui.adapter.ServiceListAdapter
import com.kh.duns.vm.ServiceListViewModel
import kotlinx.android.synthetic.main.fragment_service_list.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServiceListFragment : BaseFragment() {

    companion object Factory {
        /**
         * The type is the tab entry's value, such as "deal". The dunsId may be null.
         */
        fun newInstance(type: String, dunsId: String?): ServiceListFragment {
            return ServiceListFragment().apply {
                arguments = Bundle().apply {
                    putString("ARGS_TYPE", type)
                    putString("ARGS_ID", dunsId)
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_service_list

    private val viewModel by viewModel<ServiceListViewModel>()

    private lateinit var mAdapter: ServiceListAdapter

    override fun initData() {
        lifecycleScope.launchWhenCreated {
            val type = arguments?.getString("ARGS_TYPE")
            val id = arguments?.getString("ARGS_ID")
            // Type and dunsId are stored on this page's view model before any load is started
            // from this block.
            viewModel.type.value = type
            viewModel.dunsId.value = id
            mAdapter = ServiceListAdapter(type)
            rv_service.adapter = mAdapter
            // autoRefresh fires the refresh listener, so the first page is loaded through
            // refresh().
            srl_service.setOnRefreshListener { refresh() }.autoRefresh()
            val loadMoreModule = mAdapter.loadMoreModule
            // The next request uses pageInfo as onListLoaded last advanced it.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.loadServiceList()
            }

        }

        viewModel.serviceList.observe(this) {
            onListLoaded(it)
        }
    }

    override fun onReady() {

    }

    private fun onListLoaded(resp: BaseResp<PageList<ServiceListItem>>) {
        // The request's loading state comes first: only its answer ends the refresh and turns the page.
        if (resp.dataState == DataState.STATE_LOADING) return
        // Both indicators stop even when the answer has no result, so a failed load does not leave
        // a spinner running.
        srl_service.finishRefresh()
        mAdapter.loadMoreModule.loadMoreComplete()
        resp.result?.let {
            // page size is 10
            if (viewModel.pageInfo.page * viewModel.pageInfo.pageSize >= it.total) {
                mAdapter.loadMoreModule.isEnableLoadMore = false
            }
            // Records are appended, because refresh has already emptied the list before page one
            // is requested.
            mAdapter.addData(it.records)
            // Only a page that came turns the counter: a failed one is asked for again.
            viewModel.pageInfo.nextPage()
        }

    }

    private fun refresh() {
        // Clearing the rows and re-enabling load-more undoes the end-of-list state that the last
        // load may have set.
        mAdapter.setList(null)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        viewModel.loadServiceList()
    }
}
