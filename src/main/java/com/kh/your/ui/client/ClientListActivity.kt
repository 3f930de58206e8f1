/*
 * Shows a paged client list that can be searched by keyword. refreshData clears the adapter,
 * re-enables load-more, resets pageInfo, publishes the trimmed search text to viewModel.keyword
 * and requests a page. It runs on the search IME action and on every onResume. Scrolling to the
 * end requests further pages, and each ClientsResp advances pageInfo and appends records. Tapping
 * a row opens ClientCatActivity, and the more icon opens ClientAddActivity in add mode.
 */
package com.kh.your.ui.client

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import cc.taylorzhang.singleclick.onSingleClick
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.ClientsResp
import com.kh.your.ui.adapter.ClientsAdapter
import com.kh.your.vm.ClientsViewModel
import kotlinx.android.synthetic.main.activity_client_list.*
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClientListActivity : BaseActivity() {

    private lateinit var mAdapter: ClientsAdapter
    private val viewModel by viewModel<ClientsViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_client_list
    }

    override fun initData(bundle: Bundle?) {
        mAdapter = ClientsAdapter()
        rv_client.adapter = mAdapter

        // The page requested comes from viewModel state; pageInfo is advanced in the observer
        // below.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadClients()
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val model = mAdapter.getItem(position)
            val bundle = Bundle()
            bundle.putParcelable("ARGS_OBJECT", model)

            ActivityNavigator.startActivityWithBundle(
                this,
                ClientCatActivity::class.java,
                bundle
            )
        }

        et_client_list_name.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mAdapter.loadMoreModule.isEnableLoadMore = true
                refreshData()
                KeyboardUtils.hideSoftInput(this)
            }
            // Returning false leaves the action unconsumed, so default IME handling still runs.
            false
        }

        iv_more.onSingleClick {
            ActivityNavigator.startActivity(this, ClientAddActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page one whenever the screen returns, so edits made on other screens show
        // up.
        refreshData()
    }

    private fun refreshData() {
        // Old rows are cleared first so the new query's results are not appended to them.
        mAdapter.setList(null)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        viewModel.keyword.value = et_client_list_name.text.toString().trim()
        viewModel.loadClients()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.clientsResult.observe(
            this,
            object : IStateObserver<ClientsResp>(rv_client) {
                override fun onDataChange(data: ClientsResp?) {
                    // Ends the loading indicator for every response, including a null one.
                    mAdapter.loadMoreModule.loadMoreComplete()
                    data?.run {
                        viewModel.pageInfo.nextPage()
                        // stop loading more once the pages cover the total count
                        val sum = (viewModel.pageInfo.page - 1) * viewModel.pageInfo.pageSize
                        if (sum >= total) {
                            mAdapter.loadMoreModule.isEnableLoadMore = false
                        }
                        // Records are appended even when load-more was just disabled, so the last
                        // page is still shown.
                        mAdapter.addData(records)
                    }
                    // Logs the whole adapter list at error level after each response.
                    LogUtils.e(mAdapter.data)
                }

                override fun onReload(v: View?) {
                }
            })
    }
}
