/*
 * Shows a paged, pull-to-refresh list of contracts, after putting the id passed under "ARGS_ID"
 * into the view model's search keyword. Tapping a row opens the detail screen for that row's id.
 * The row's button opens an input dialog, and its text is sent to closeContract; the close result
 * then reloads the list from the start. Paging state lives in viewModel.pageInfo: refreshData
 * resets it and clears the list, each page received advances it in the list observer, and
 * load-more asks for the next page. Every onResume reloads from page one, so coming back from
 * another screen shows fresh data.
 */
package com.kh.your.ui.contract

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kh.common.base.BaseActivity
import com.kh.common.network.PageList
import com.kh.common.network.net.IStateObserver
import com.kh.common.widget.FSmartRefreshLayout
import com.kh.your.R
import com.kh.your.bean.ContractList
import com.kh.your.ui.adapter.ContractListAdapter
import com.kh.your.vm.ContractViewModel
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.api.RefreshLayout
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContractActivity : BaseActivity() {

    val viewModel: ContractViewModel by viewModel()
    lateinit var mAdapter: ContractListAdapter

    override fun getLayoutId(): Int = R.layout.activity_contract

    override fun initData(savedInstanceState: Bundle?) {

        val listExtra = intent.extras
        com.apkfuns.logutils.LogUtils.e(listExtra)
        // Null when there are no extras or no such key; a null keyword is still written to the
        // view model.
        val id = listExtra?.getString("ARGS_ID")
        viewModel.searchKeyword.value = id

        mAdapter = ContractListAdapter()
        findViewById<RecyclerView>(R.id.rv_contract).run {
            adapter = mAdapter
        }
        mAdapter.run {
            setOnItemClickListener { adapter, view, position ->
                openContractDetail(adapter, view, position)
            }
            // Only views registered here raise child clicks, so the listener below fires just for
            // the row's button.
            addChildClickViewIds(R.id.btn_item_contract)
            setOnItemChildClickListener { adapter, view, position ->
                onTerminateClick(adapter, view, position)
            }
            // This only requests the next page; pageInfo is advanced in the list observer when the
            // page arrives.
            loadMoreModule.setOnLoadMoreListener { viewModel.loadContractList() }
        }
        findViewById<FSmartRefreshLayout>(R.id.srl_contract).run {
            setOnRefreshListener { onRefresh(it) }
        }

        // Null when there are no extras. Only an explicit true hides the button; false, null or a
        // house attribute (a String) shows it and makes it clickable.
        val hideStart: Boolean? = listExtra?.get("ARGS_ATTR") as? Boolean
        if (hideStart == true) {
            findViewById<TextView>(R.id.tv_manager_more).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_manager_more).onSingleClick {
                startContract(it)
            }
        }
    }

    private fun startContract(view: View?) {
        // Passes on this screen's own extras unchanged, including ARGS_ID and ARGS_ATTR when
        // present.
        ActivityNavigator.startActivity(this, ContractStartActivity::class.java, intent.extras)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData()
    }

    private fun onTerminateClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        // The position comes from the adapter's callback, so it indexes the adapter's current
        // data.
        val contractItem = mAdapter.getItem(position)
        showTerminateDialog(contractItem)
    }

    // Asks for the termination reason and passes it on to the view model
    private fun showTerminateDialog(contractItem: ContractList) {
        XPopup.Builder(this)
            .asInputConfirm(
                null,
                null,
                null,
                null,
                { text: String? ->
                    terminateContract(contractItem, text)
                },
                null,
                R.layout.popup_contract_terminate
            )
            .show()
    }

    /**
     * The dialog text goes on as given, possibly null or empty, together with the row's id.
     */
    private fun terminateContract(contractItem: ContractList, text: String?) {
        viewModel.closeContract(contractItem.id, text)
    }

    private fun openContractDetail(
        adapter: BaseQuickAdapter<*, *>,
        view: View?,
        position: Int
    ) {
        val item = mAdapter.getItem(position)
        val args = Bundle()
        args.run {
            // The detail screen reads this same key with getStringExtra.
            putString("ARGS_ID", item.id)
        }
        ActivityNavigator.startActivity(this, ContractDetailActivity::class.java, args)
    }

    override fun initViewObservable() {
        viewModel.run {
            contractListState.observe(this@ContractActivity, object : IStateObserver<PageList<ContractList>>(null) {
                override fun onDataChange(data: PageList<ContractList>?) {
                    findViewById<FSmartRefreshLayout>(R.id.srl_contract).run {
                        // Both the refresh and the load-more indicators are closed before the null
                        // check, so neither stays running when data is null.
                        finishRefresh()
                    }
                    mAdapter.loadMoreModule.loadMoreComplete()
                    data?.let {
                        // The page just received is compared, then the page advances. For example,
                        // page 3 with total 25 gives 30 >= 25, so load-more turns off. This check
                        // runs before this page's records are appended.
                        if (viewModel.pageInfo.page++ * viewModel.pageInfo.pageSize >= it.total) mAdapter.loadMoreModule.isEnableLoadMore =
                            false
                        // Records are appended after the current rows, so a page reset has to
                        // clear the list first.
                        mAdapter.addData(it.records)
                    }
                }

                override fun onReload(v: View?) {

                }

            })
            closeResult.observe(this@ContractActivity, object : IStateObserver<String>(null) {
                override fun onDataChange(data: String?) {
                    super.onDataChange(data)
                    // A completed close reloads from page one rather than editing the one row in
                    // place.
                    refreshData()
                }

                override fun onReload(v: View?) {
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData() {
        // This order matters: reset the page, clear the rows, re-enable load-more (the observer
        // turns it off on the last page), and only then request data.
        viewModel.pageInfo.reset()
        mAdapter.setList(null)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        viewModel.loadContractList()
    }
}
