/*
 * Shows a two-column staggered list of house items loaded page by page from HouseListViewModel,
 * with pull-to-refresh and load-more. initData copies the arguments into the shared
 * HouseListRequest, adds category tabs whose selection rewrites houseType and restarts the list,
 * then sets up the RecyclerView, adapter and refresh layout. refreshList and onLoadMore pick the
 * type-based fetch when attrType is TYPE_HOUSE_AUTOMATCHING. Results arrive through the houseList
 * observer, which appends records, advances the page and stops load-more at the total.
 */
package com.kh.home.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.kh.common.base.BaseFragment
import com.kh.common.network.PageList
import com.kh.common.network.net.IStateObserver
import com.kh.home.R
import com.kh.home.bean.HouseListItem
import com.kh.home.bean.request.HouseListRequest
import com.kh.home.ui.adapter.HouseListAdapter
import com.kh.home.vm.HouseListViewModel
import kotlinx.android.synthetic.main.fragment_recommend.*
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/home/RecommendFragment")
class RecommendFragment : BaseFragment() {


    companion object {
        /**
         * Puts only ARGS_TYPE into the arguments, so for fragments built here attrType stays null
         * and initData takes the tab branch.
         */
        fun newInstance(type: String): RecommendFragment {
            val args = Bundle()
            args.putString("ARGS_TYPE", type)
            val fragment = RecommendFragment()
            fragment.arguments = args
            return fragment
        }

    }

    override fun getLayoutId(): Int = R.layout.fragment_recommend

    override fun initData() {
        com.apkfuns.logutils.LogUtils.d(arguments)
        businessType = arguments?.getString("ARGS_TYPE")
        attrType = arguments?.getString("ARGS_ATTR")
        request.businessType = businessType
        // Publishes the request with businessType set; houseType keeps its default until a tab is
        // selected.
        viewModel.houseListRequest.value = request
        if (attrType == "TYPE_HOUSE_AUTOMATCHING") {
            tab_layout_home_recommend.visibility = View.GONE
        } else {
            if (businessType == "recommend") {
                // Each title pairs by index with the valueLists entry that becomes
                // request.houseType; recommend gets four tabs, any other type three.
                titleLists = arrayListOf("二手房", "新房", "租房", "商办")
                valueLists = arrayListOf("resoldHouse", "newHouse", "rentingHouse", "shop,office")
            } else {
                titleLists = arrayListOf("二手房", "租房", "商办")
                valueLists = arrayListOf("resoldHouse", "rentingHouse", "shop,office")
            }

            for (s in titleLists) {
                // Tabs are added unselected, so onTabSelected does not fire here, before
                // setupRecyclerView has created the mAdapter that refreshList uses.
                tab_layout_home_recommend.addTab(tab_layout_home_recommend.newTab().setText(s), false)
            }

            tab_layout_home_recommend.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {

                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The tab position indexes valueLists; on recommend, position 2 gives
                    // rentingHouse, and the request is re-posted before the list restarts.
                    val s = valueLists[tab.position]
                    request.houseType = s
                    viewModel.houseListRequest.value = request
                    refreshList()
                }

            })
        }
        setupRecyclerView(businessType)
    }

    override fun onReady() {
    }

    private val viewModel: HouseListViewModel by viewModel()

    private lateinit var valueLists: ArrayList<String>
    private lateinit var titleLists: ArrayList<String>

    private lateinit var mAdapter: HouseListAdapter
    private val request = HouseListRequest()
    private var businessType: String? = null
    private var attrType: String? = null

    private fun setupRecyclerView(type: String?) {
        val mStaggerGridHomeRecommend = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // With gap handling off, the layout manager does not rebalance spans by itself, so the
        // scroll listener calls invalidateSpanAssignments.
        mStaggerGridHomeRecommend.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        rv_home_recommend.layoutManager = mStaggerGridHomeRecommend

        // Change animations are turned off and the change duration is set to zero, so items
        // updated by the adapter do not fade.
        val itemAnimator = rv_home_recommend.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        if (itemAnimator is DefaultItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }
        rv_home_recommend.itemAnimator?.changeDuration = 0L

        rv_home_recommend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val into = IntArray(2)
                // Gets the first fully visible position of each of the two spans; if scrolling
                // stops with position 1 at the top of either column, spans are reassigned.
                mStaggerGridHomeRecommend.findFirstCompletelyVisibleItemPositions(into)
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (into[0] == 1 || into[1] == 1)) {
                    mStaggerGridHomeRecommend.invalidateSpanAssignments()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is StaggeredGridLayoutManager) {
                    layoutManager.invalidateSpanAssignments()
                }

                // Flip toolbarHidden once the accumulated scroll passes the touch slop
                if (scrollOffset < 0 && Math.abs(scrollOffset) > ViewConfiguration.getTouchSlop() && !toolbarHidden) {
                    scrollOffset = 0
                    toolbarHidden = true
                } else if (scrollOffset > 0 && scrollOffset > ViewConfiguration.getTouchSlop() && toolbarHidden) {
                    scrollOffset = 0
                    toolbarHidden = false
                }
                // Only scrolling that could flip the state is summed. With a touch slop of 8 and
                // toolbarHidden true, downward dy values of 3 make the offset 3, 6, 9, and the
                // next callback sees 9 > 8 and clears toolbarHidden.
                if (dy > 0 && toolbarHidden || dy < 0 && !toolbarHidden) {
                    scrollOffset += dy
                }
                recyclerView.canScrollVertically(-1)
            }
        })

        mAdapter = HouseListAdapter(type)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val houseListItem = mAdapter.getItem(position)
            ARouter.getInstance()
                .build("/video/VideoListActivity")
                .withString("ARGS_ID", houseListItem.relevanceHouseId)
                .navigation()
        }

        mAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }

        rv_home_recommend.adapter = mAdapter

        // autoRefresh fires this listener after 800 ms, so the first page loads through
        // refreshList without a pull.
        srl_home_recommend
            .setOnRefreshListener { refreshList() }
            .autoRefresh(800)

    }

    /**
     * Fetches the next page the same way refreshList does, but keeps the page state and the
     * adapter contents.
     */
    private fun onLoadMore() {
        if (attrType == "TYPE_HOUSE_AUTOMATCHING") {
            viewModel.fetchHouseListByType(arguments?.getString("ARGS_ID"), businessType)
        } else {
            viewModel.loadHouseList()
        }
    }

    private var scrollOffset: Int = 0
    private var toolbarHidden: Boolean = true

    /**
     * Clears the adapter, re-enables load-more and resets the page before fetching, so the result
     * lands in an empty list as its first page.
     */
    private fun refreshList() {
        mAdapter.setList(null)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        if (attrType == "TYPE_HOUSE_AUTOMATCHING") {
            viewModel.fetchHouseListByType(arguments?.getString("ARGS_ID"), businessType)
        } else {
            viewModel.loadHouseList()
        }
    }

    override fun initViewObservable() {
        viewModel.houseList.observe(this, object : IStateObserver<PageList<HouseListItem>>(null) {
            override fun onDataChange(data: PageList<HouseListItem>?) {
                srl_home_recommend.finishRefresh()
                mAdapter.loadMoreModule.loadMoreComplete()
                // The page advances before the end check, and also when data is null; in that case
                // the refresh and load-more indicators are only stopped.
                viewModel.pageInfo.nextPage()
                if (data != null) {
                    // Assumes pages of 10 records: with total 25, loading stops once 3 pages are
                    // loaded (30 >= 25).
                    if ((viewModel.pageInfo.page - 1) * viewModel.pageInfo.pageSize >= data.total) {
                        mAdapter.loadMoreModule.isEnableLoadMore = false
                    }
                    mAdapter.addData(data.records)
                }
            }

            override fun onReload(v: View?) {
            }
        })
    }


    fun hideView(view: View) {
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("alpha", 0f),
            PropertyValuesHolder.ofFloat("scaleX", 0f),
            PropertyValuesHolder.ofFloat("scaleY", 0f)
        )
            .setDuration(400)
            .start()
        view.visibility = View.GONE
    }

    fun showView(view: View) {
        // The view is made visible first so that its fade and growth back to full size can be
        // seen.
        view.visibility = View.VISIBLE
        ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat("alpha", 1f),
            PropertyValuesHolder.ofFloat("scaleX", 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f)
        )
            .setDuration(400)
            .start()
    }
}
