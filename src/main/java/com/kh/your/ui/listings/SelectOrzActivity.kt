/*
 * Lets the user pick an organization of kind "facilitator" from a paged list and then move on to
 * choosing a salesman. initData sets up OrzAdapter, routes clicks on each item's salesman button
 * to onChildClick, and starts the first load through refreshData. The observer closes the
 * load-more state on every outcome, advances the page, and appends records. Clicking the button
 * forwards this screen's extras plus the chosen orzId to SelectSalesmanActivity.
 */
package com.kh.your.ui.listings

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.apkfuns.logutils.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kh.common.base.BaseActivity
import com.kh.common.network.PageList
import com.kh.common.network.exception.ResponseThrowable
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.OrzInfo
import com.kh.your.ui.adapter.OrzAdapter
import com.kh.your.vm.HouseViewModel
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 选择服务
 */
class SelectOrzActivity : BaseActivity() {

    lateinit var mAdapter: OrzAdapter
    val viewModel: HouseViewModel by viewModel()
    override fun getLayoutId() = R.layout.activity_select_orz

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("选择服务")
        LogUtils.d(intent.extras)
        mAdapter = OrzAdapter()
        findViewById<RecyclerView>(R.id.rv_select_orz).adapter = mAdapter
        // Only clicks on this child view reach the child click listener.
        mAdapter.addChildClickViewIds(R.id.btn_item_orz_salesman)
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            onChildClick(adapter, view, position)
        }
        refreshData()
    }

    /**
     * The list is cleared and paging is reset before loading, so the request fetches the first
     * page into an empty list.
     */
    private fun refreshData() {
        mAdapter.setList(null)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        viewModel.loadOrzList("facilitator")
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.orzList.observe(this,
            object : IStateObserver<PageList<OrzInfo>?>(
                findViewById<RecyclerView>(R.id.rv_select_orz)
            ) {
                // loadMoreComplete is called in the error, fail and data callbacks alike, so the
                // load-more footer never stays in the loading state.
                override fun onError(e: ResponseThrowable) {
                    super.onError(e)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }

                override fun onFail(code: Int, msg: String) {
                    super.onFail(code, msg)
                    mAdapter.loadMoreModule.loadMoreComplete()
                }

                override fun onDataChange(data: PageList<OrzInfo>?) {
                    super.onDataChange(data)
                    mAdapter.loadMoreModule.loadMoreComplete()
                    if (data != null) {
                        // The page is advanced before the comparison, so the check uses the page
                        // number after this response. For example, page 3 with pageSize 10 gives
                        // 30, and against a total of 25 this ends load-more.
                        viewModel.pageInfo.nextPage()
                        // Ten records per page: stop loading more once every page has been fetched
                        if (viewModel.pageInfo.page * viewModel.pageInfo.pageSize >= data.total) {
                            mAdapter.loadMoreModule.isEnableLoadMore = false
                        }
                        mAdapter.addData(data.records)
                    }
                }

                override fun onReload(v: View?) {

                }
            })
    }

    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
        // When the intent carries no extras this is null, so orzId is not set and the next screen
        // starts with null extras.
        val extras = intent.extras
        extras?.putString("orzId", item.id)
        ActivityNavigator.start(this, SelectSalesmanActivity::class.java, extras)
    }
}
