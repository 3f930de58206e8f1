/*
 * Shows one page of house listings, filtered by the type and status read from the fragment
 * arguments. initData stores those values in ListingsViewModel, builds the adapter, wires
 * pull-to-refresh and load-more, and then calls reloadList. Answers come back through the
 * viewModel.listings observer, which appends each page and turns load-more off once the total is
 * reached. Button taps inside a row are routed by the row's publishStatus and the button id to
 * other screens. A successful viewModel.status result shows a toast and reloads the list from the
 * start.
 */
package com.kh.your.ui.listings

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kh.common.base.BaseFragment
import com.kh.common.network.BaseResp
import com.kh.common.network.DataState
import com.kh.common.network.net.IStateObserver
import com.kh.common.widget.FSmartRefreshLayout
import com.kh.service.ServicePrefs
import com.kh.service.entity.HouseBean
import com.kh.your.R
import com.kh.your.bean.ListingsList
import com.kh.your.ui.adapter.ListingAdapter
import com.kh.your.ui.contract.ContractActivity
import com.kh.your.ui.contract.ForwardActivity
import com.kh.your.ui.listings.automatching.AutoMatchListActivity
import com.kh.your.vm.ListingsViewModel
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * @describe描述：房源列表
 */
class ListingsItemFragment : BaseFragment() {
    private val viewModel by viewModel<ListingsViewModel>()
    /**
     * Set only in initData; reloadList and onListResult both use it, so reaching either before
     * initData throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ListingAdapter

    companion object {
        /**
         * The keys written here are the ones initData reads back; a null type is stored as is and
         * passed to ListingAdapter.
         */
        fun newInstance(type: String?, status: String): ListingsItemFragment {
            val args = Bundle()
            args.putString("ARGS_TYPE", type)
            args.putString("ARGS_STATUS", status)
            val fragment = ListingsItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onReady() {}


    /**
     * Uses requireView, so it needs the fragment's view to exist already.
     */
    override fun initData() {
        val status = arguments?.getString("ARGS_STATUS")
        // Status and type are set before reloadList at the end of this method, so they are already
        // in the view model when the first loadListings call runs.
        viewModel.publishStatus.value = status
        val type = arguments?.getString("ARGS_TYPE")
        viewModel.listType.value = type
        adapter = ListingAdapter(type)
        adapter.setOnItemClickListener { adp, view, position ->
            onItemClick(adp, view, position)
        }
        // Only these registered ids reach onItemChildClick; other views in a row fall through to
        // the row click.
        adapter.addChildClickViewIds(
            R.id.btn_item_listing_first, R.id.btn_item_listing_second,
            R.id.btn_item_listing_third, R.id.layout_item_listing_notice
        )
        adapter.setOnItemChildClickListener { adp, view, position ->
            onItemChildClick(adp, view, position)
        }
        val list = requireView().findViewById<RecyclerView>(R.id.rv_listings_item)
        list.adapter = adapter

        requireView().findViewById<FSmartRefreshLayout>(R.id.srl_listing)
            .setOnRefreshListener {
                onRefresh()
            }
        // Load-more does not reset pageInfo, so it goes on from whatever page the last answer
        // advanced to.
        adapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
        reloadList()
    }

    /**
     * A tap on the row opens the detail screen with the row's relevanceHouseId and businessType.
     */
    private fun onItemClick(adp: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        val bundle = Bundle().apply {
            putString("ARGS_ID", item.relevanceHouseId)
            putString("ARGS_ATTR", item.businessType)
        }
        ActivityNavigator.navigate(this, ListingsDetailActivity::class.java, bundle)
    }

    /**
     * Actions depend on publishStatus first and the view id second, so one button means different
     * things per status: btn_item_listing_second edits in "preparation" but opens the contract
     * list in "deal". "close" and unknown statuses do nothing.
     */
    private fun onItemChildClick(adp: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position)
        val bundle = Bundle()
        when (item.publishStatus) {
            "preparation" -> {
                if (view.id == R.id.btn_item_listing_second) {// 编辑
                    ARouter.getInstance().build("/create/EditHouseActivity")
                        .withString("ARGS_TYPE", item.houseAttribute)
                        .withString("ARGS_ID", item.relevanceHouseId)
                        .navigation()
                } else if (view.id == R.id.btn_item_listing_third) {
                    // A row with izVideo "1" asks the view model for loadStatus, and the answer
                    // returns through the viewModel.status observer. Any other value goes through
                    // the storage permission check and then the media editor.
                    if (TextUtils.equals("1", item.izVideo)) {
                        viewModel.loadStatus(item.relevanceHouseId)
                    } else {
                        checkPermissionAndEdit(item)
                    }
                }
            }
            "finish" -> {//已签约
                if (view.id == R.id.btn_item_listing_first) {//合同列表
                    bundle.putString("ARGS_ID", item.relevanceHouseId)
                    bundle.putBoolean("ARGS_ATTR", true)
                    ActivityNavigator.navigate(this, ContractActivity::class.java, bundle)
                } else if (view.id == R.id.btn_item_listing_second) {//交易列表
                    bundle.putString("ARGS_ID", item.relevanceHouseId)
                    ActivityNavigator.navigate(this, DealProgressActivity::class.java, bundle)
                } else if (view.id == R.id.btn_item_listing_third) {

                }
            }
            "deal" -> {//交易中
                if (view.id == R.id.btn_item_listing_second) {//查看合同
                    bundle.putString("ARGS_ID", item.relevanceHouseId)
                    bundle.putBoolean("ARGS_ATTR", true)
                    ActivityNavigator.navigate(this, ContractActivity::class.java, bundle)
                } else if (view.id == R.id.btn_item_listing_third) {
                    // An izOrganization value of "1" goes straight to deal progress. Any other
                    // value opens SelectOrzActivity first.
                    if (TextUtils.equals("1", item.izOrganization)) {
                        bundle.putString("ARGS_ID", item.relevanceHouseId)
                        ActivityNavigator.navigate(this, DealProgressActivity::class.java, bundle)
                    } else {
                        bundle.putString("ARGS_ID", item.relevanceHouseId)
                        ActivityNavigator.navigate(this, SelectOrzActivity::class.java, bundle)
                    }
                }
            }
            "close" -> { //已下架
            }
            "matching" -> {//寻找买家
                if (view.id == R.id.btn_item_listing_first) {
                    bundle.putString("ARGS_ID", item.relevanceHouseId)
                    bundle.putString("ARGS_ATTR", item.houseAttribute)
                    bundle.putString("ARGS_TYPE", item.houseType)
                    //合同列表
                    ActivityNavigator.navigate(this, ContractActivity::class.java, bundle)
                } else if (view.id == R.id.btn_item_listing_second) {// 消息
                    ARouter.getInstance().build("/msg/ChatRecordActivity.kt").navigation()
                } else if (view.id == R.id.btn_item_listing_third) {
                    bundle.putString("ARGS_ID", item.relevanceHouseId)
                    ActivityNavigator.navigate(this, ForwardActivity::class.java, bundle)
                } else if (view.id == R.id.layout_item_listing_notice) {// 跳转到  推荐的买家 - 买家自动匹配的列表
                    // The notice area opens the auto-match list with a fixed "recommend" type and
                    // attribute, unlike the other buttons, which pass row fields.
                    bundle.putString("ARGS_TYPE", "recommend")
                    bundle.putString("ARGS_ID", item.relevanceHouseId)
                    bundle.putString("ARGS_ATTR", "TYPE_HOUSE_AUTOMATCHING")
                    ActivityNavigator.navigate(this, AutoMatchListActivity::class.java, bundle)
                }
            }
        }
    }

    private fun checkPermissionAndEdit(bean: HouseBean) {
        // Asks for read and write storage together. The rationale always continues, the permission
        // screen is made full screen, and the outcome goes to onPermissionResult with the tapped
        // row.
        PermissionUtils.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .rationale { activity, shouldRequest -> onPermissionRequest(activity, shouldRequest) }
            .callback { isAllGranted, granted, deniedForever, denied ->
                onPermissionResult(bean, isAllGranted, granted, deniedForever, denied)
            }
            .theme { activity -> makeFullScreen(activity) }
            .request()
    }

    private fun onPermissionRequest(activity: UtilsTransActivity, shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest) {
        // Passing true carries on with the system request after the rationale step, without
        // showing the user a dialog.
        shouldRequest.again(true)
    }

    private fun onPermissionResult(item: HouseBean, isAllGranted: Boolean, granted: MutableList<String>, deniedForever: MutableList<String>, denied: MutableList<String>) {
        // Only the case where every permission is granted proceeds; a partial grant shows the same
        // toast as a full denial.
        if (isAllGranted) {
            // The house id is handed over through ServicePrefs, because the editor route is built
            // without any extras.
            ServicePrefs.saveHouseId(item.relevanceHouseId)
            ARouter.getInstance().build("/edit/EditorMediaActivity").navigation()
        } else {
            ToastUtils.showShort("权限不足,请重新授权")
        }
    }

    private fun makeFullScreen(activity: Activity) {
        ScreenUtils.setFullScreen(activity)
    }

    private fun onRefresh() {
        reloadList()
    }

    private fun onLoadMore() {
        viewModel.loadListings()
    }

    override fun getLayoutId() = R.layout.fragment_listings_item

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.listings.observe(this, this::onListResult)
        // The refresh layout is handed to the observer. On success, the returned message is shown
        // as a toast and the list reloads from the first page.
        viewModel.status.observe(this, object : IStateObserver<String?>(view?.findViewById(R.id.srl_listing)) {
            override fun onDataChange(data: String?) {
                super.onDataChange(data)
                ToastUtils.showShort(data)
                this@ListingsItemFragment.reloadList()
            }

            override fun onFail(code: Int, message: String) {
                super.onFail(code, message)
            }

            override fun onReload(v: View?) {

            }
        })
    }

    private fun onListResult(resp: BaseResp<ListingsList?>) {
        // The request's loading state comes first: only its answer ends the refresh and turns the page.
        if (resp.dataState == DataState.STATE_LOADING) return
        //刷新
        requireView().findViewById<FSmartRefreshLayout>(R.id.srl_listing).finishRefresh()
        //加载更多
        adapter.loadMoreModule.loadMoreComplete()

        // The page advances on every answered response, even one without a result, so page - 1
        // equals the number of answers since the last reset.
        viewModel.pageInfo.nextPage()

        val result = resp.result
        result?.let {
            //数据已全部加载
            if ((viewModel.pageInfo.page - 1) * viewModel.pageInfo.pageSize >= it.total)
                adapter.loadMoreModule.isEnableLoadMore = false
            //添加数据
            adapter.addData(it.records)
        }
    }

    private fun reloadList() {
        // The rows are cleared and load-more is turned back on, because an earlier end of data may
        // have disabled it. Resetting pageInfo before the request makes the next answer count as
        // the first page.
        adapter.setList(null)
        adapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        viewModel.loadListings()
    }
}
