/*
 * Shows a paged list of clients and returns the tapped one to the caller as the activity result.
 * initData wires the adapter's load-more listener and the refresh layout. refreshData clears the
 * list, turns load-more back on and resets the view model's page info before asking for clients.
 * Every answer on clientsEvent goes to onClientsLoaded, which stops both indicators, appends the
 * records, turns load-more off once the pages cover the total, and advances the page. The page
 * info lives in the view model and is shared by refresh and load-more.
 */
package com.kh.create.ui.houseold

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kh.common.base.BaseActivity
import com.kh.common.network.BaseResp
import com.kh.common.network.DataState
import com.kh.common.widget.FSmartRefreshLayout
import com.kh.create.R
import com.kh.create.bean.Clients
import com.kh.create.ui.adapter.ClientListAdapter
import com.kh.create.vm.HouseCreateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClientsListActivity : BaseActivity() {

    private lateinit var mAdapter: ClientListAdapter
    private val viewModel: HouseCreateViewModel by viewModel()

    /**
     * Requests whatever page pageInfo now holds; onClientsLoaded has already advanced it after the
     * previous answer.
     */
    private fun loadMore() {
        viewModel.loadClients()
    }

    /**
     * The list is cleared first because addData only appends, and the page is reset before the
     * request so it does not continue from the last page turned.
     */
    private fun refreshData() {
        mAdapter.setList(null)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        viewModel.loadClients()
    }

    /**
     * The client at the tapped position goes back under "ARGS_OBJECT" with RESULT_OK, and the
     * screen closes.
     */
    private fun handleItemClick(adp: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
        val data = Intent()
        data.putExtra("ARGS_OBJECT", item)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun onRefresh() {
        refreshData()
    }

    private fun onClientsLoaded(resp: BaseResp<Clients>) {
        // The request's loading state comes first: only its answer ends the refresh and turns the page.
        if (resp.dataState == DataState.STATE_LOADING) return
        // Both indicators are stopped on any non-loading answer, whichever one started the
        // request, even when the result is null.
        findViewById<FSmartRefreshLayout>(R.id.srl_clients).finishRefresh()
        val loadMoreModule = mAdapter.loadMoreModule
        loadMoreModule.loadMoreComplete()
        val clients = resp.result
        clients?.let {

            // 10 records per page; stop loading more once all are shown
            if (viewModel.pageInfo.page * viewModel.pageInfo.pageSize >= it.total) {
                mAdapter.loadMoreModule.isEnableLoadMore = false
            }
            // Records are appended after the total check, so the page that reaches the total is
            // still shown.
            mAdapter.addData(it.records)
        }
        // The page advances on every response, even when the result is null, after the total
        // check above: with page 3 loaded and a total of 25, 3 * 10 = 30 >= 25, so loading more stops.
        viewModel.pageInfo.nextPage()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_clients_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("选择客户")
        mAdapter = ClientListAdapter()
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadMore() }
        mAdapter.setOnItemClickListener { adapter, view, position -> handleItemClick(adapter, view, position) }

        val recyclerView = findViewById<RecyclerView>(R.id.rv_clients_list)
        recyclerView.adapter = mAdapter

        val refreshLayout = findViewById<FSmartRefreshLayout>(R.id.srl_clients)
        // The listener is set before autoRefresh is called, so the refresh started on open goes
        // through onRefresh.
        refreshLayout.setOnRefreshListener { onRefresh() }.autoRefresh()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Loading states arrive here as well, and onClientsLoaded skips them.
        viewModel.clientsEvent.observe(this) {
            onClientsLoaded(it)
        }
    }
}
