/*
 * Shows a paged list of invitation records for one house and lets the user go on to pick people
 * through SelectBrokerActivity. Each onResume resets the view model's page info, empties the
 * adapter and loads the first page. The adapter's load-more callback asks for further pages. Each
 * page that arrives through the invitations observer is appended before the page counter moves on.
 */
package com.kh.your.ui.listings.promote

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.kh.common.base.BaseActivity
import com.kh.common.network.PageList
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.HouseInvitationItem
import com.kh.your.ui.adapter.PromoteListAdapter
import com.kh.your.ui.listings.broker.SelectBrokerActivity
import com.kh.your.vm.HouseViewModel
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class PromoteActivity : BaseActivity() {

    private val viewModel: HouseViewModel by viewModel()

    private lateinit var adapter: PromoteListAdapter

    override fun getLayoutId() = R.layout.activity_promote

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("引流推广红包")
        // A missing ARGS_ID extra leaves houseId null, and that null is stored as is.
        val houseId = intent?.getStringExtra("ARGS_ID")
        viewModel.houseId.value = houseId
        viewModel.queryType.value = 3
        viewModel.inviteStatus.value = 1

        findViewById<Button>(R.id.btn_promote).onSingleClick {
            onSelectBrokerClick()
        }

        adapter = PromoteListAdapter()
        // Inside run, adapter means the RecyclerView's own property, so the activity's field has
        // to be named with this@PromoteActivity.
        findViewById<RecyclerView>(R.id.rv_promote).run {
            adapter = this@PromoteActivity.adapter
        }
        adapter.loadMoreModule.setOnLoadMoreListener {
            onLoadMore()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.invitations.observe(
            this,
            object : IStateObserver<PageList<HouseInvitationItem>?>(findViewById<RecyclerView>(R.id.rv_promote)) {
                override fun onDataChange(data: PageList<HouseInvitationItem>?) {
                    data?.run {
                        adapter.loadMoreModule.loadMoreComplete()
                        adapter.addData(records)

                        viewModel.pageInfo.nextPage()
                        // 每页 10 条，已加载全部数据时关闭加载更多
                        if ((viewModel.pageInfo.page - 1) * viewModel.pageInfo.pageSize >= total) {
                            adapter.loadMoreModule.isEnableLoadMore = false
                        }
                    }
                }

                override fun onReload(v: View?) {
                }
            })
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    /**
     * Runs on every resume, so coming back from SelectBrokerActivity reloads from the first page;
     * adapter must already be set by initData or the lateinit access throws.
     */
    private fun refreshData() {
        viewModel.pageInfo.reset()
        adapter.setList(null)
        adapter.loadMoreModule.isEnableLoadMore = true
        viewModel.loadInvitations()
    }

    private fun onSelectBrokerClick() {
        // If the intent has no extras, bundle is null, both puts are skipped and null is passed
        // on; otherwise ARGS_ID travels along with the new title and attribute.
        val bundle = intent.extras
        bundle?.putString("ARGS_TITLE", "选择人员")
        bundle?.putInt("ARGS_ATTR", 3)
        ActivityNavigator.startWithExtras(this, SelectBrokerActivity::class.java, bundle)
    }

    private fun onLoadMore() {
        viewModel.loadInvitations()
    }
}
