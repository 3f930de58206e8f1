/*
 * Shows followed houses as a paged, refreshable RecyclerView backed by HouseListViewModel. A pull
 * to refresh, or the automatic one at start, clears the adapter and resets pageInfo before
 * loading, and load-more asks for the next page with the same pageInfo. Each followList answer
 * stops the refresh and load-more spinners, appends the records and moves the page on. Row taps
 * open a detail, video or chat screen, show a share popup, or send a like whose result flips the
 * tapped row in place.
 */
package com.kh.home.ui

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.kh.common.base.BaseFragment
import com.kh.common.network.DataState
import com.kh.common.network.PageList
import com.kh.common.network.net.IStateObserver
import com.kh.common.widget.FSmartRefreshLayout
import com.kh.common_ui.popup.SharePopup
import com.kh.home.R
import com.kh.home.bean.HouseFollowItem
import com.kh.home.ui.adapter.HouseFollowAdapter
import com.kh.home.vm.HouseListViewModel
import com.kh.service.ServicePrefs
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

class FollowFragment : BaseFragment() {
    private val viewModel: HouseListViewModel by viewModel()
    private lateinit var mAdapter: HouseFollowAdapter
    /**
     * Holds the row of the last child click, which is read back when the like result arrives. It
     * is -1 until a row is clicked, and the >= 0 checks skip that value.
     */
    private var selectedPosition: Int? = -1
    private var sharePopup: SharePopup? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_need
    }

    override fun initData() {
        mAdapter = HouseFollowAdapter()
        // Every child tap records its row first, so the like observer later knows which item to
        // update.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            selectedPosition = position
            val data: HouseFollowItem = mAdapter.getItem(position)
            when(view.id) {
                R.id.cb_item_follow_favorite -> {
                    // Only an islike of exactly "1" sends unLike; any other value, including null,
                    // sends like.
                    val likeType = if (TextUtils.equals("1", data.islike)) {
                        "unLike"
                    } else "like"
                    val user = ServicePrefs.getLoginResp()
                    // With no stored login the tap does nothing, so no request is sent and no row
                    // update follows.
                    if (user != null) {
                        viewModel.likeVideo(user.userInfo.id, data.houseId, data.id, likeType)
                    }
                }
                R.id.iv_item_follow_listings -> {
                    ARouter.getInstance().build("/your/ListingsDetailActivity").withString("ARGS_ID", data.houseId)
                        .withString("ARGS_ATTR", data.businessType).navigation()
                }
                R.id.tv_item_home_follow_consult -> {
                    // The text message is sent to the video's owner before the chat opens, and the
                    // same id is used as the conversation.
                    val message = EMMessage.createTxtSendMessage("房源业务", data.userId)
                    EMClient.getInstance().chatManager().sendMessage(message)
                    ARouter.getInstance().build("/msg/ChatActivity.kt")
                        .withString("conversationId", data.userId)
                        .withInt("chatType", 1)
                        .withString("ARGS_TITLE", data.nickName)
                        .navigation()
                }
                R.id.iv_item_follow_more -> {
                    // The popup is built on first use and reused for later taps.
                    if (sharePopup == null) {
                        sharePopup = requireContext().let { SharePopup(it) }
                    }
                    sharePopup?.let {
                        XPopup.Builder(requireContext())
                            .dismissOnTouchOutside(false)
                            .asCustom(it)
                            .show()
                    }
                }
            }
        }
        // A tap on the row body opens the video list keyed by the house id, not the record id.
        mAdapter.setOnItemClickListener { _, _, position ->
            val data: HouseFollowItem = mAdapter.getItem(position)
            ARouter.getInstance().build("/video/VideoListActivity").withString("ARGS_ID", data.houseId).navigation()
        }
        // Load-more relies on the followList observer having moved pageInfo on, so it fetches
        // whatever page that step left.
        mAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadFollowList() }
        requireView().findViewById<RecyclerView>(R.id.rv_home_follow).adapter = mAdapter
        // The first page in this file is loaded only through this refresh listener and reloadList.
        requireView().findViewById<FSmartRefreshLayout>(R.id.srl_home_follow)
            .setOnRefreshListener { reloadList() }.autoRefresh(800)
    }

    override fun onReady() {

    }

    /**
     * Order matters: the old rows are dropped, the load-more end state is cleared and the page is
     * reset before the request, so the answer lands on an empty list as page one.
     */
    private fun reloadList() {
        mAdapter.setList(null)
        mAdapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        viewModel.loadFollowList()
    }

    override fun initViewObservable() {
        viewModel.followList.observe(this) { baseResp ->
            // The loading state comes first, with no result: only the answer moves the page on.
            if (baseResp.dataState == DataState.STATE_LOADING) return@observe
            // Both spinners stop on every answer that is not loading, success or failure, so
            // neither keeps spinning after an error.
            requireView().findViewById<FSmartRefreshLayout>(R.id.srl_home_follow).finishRefresh()
            mAdapter.loadMoreModule.loadMoreComplete()
            val result: PageList<HouseFollowItem>? = baseResp.getResult()
            if (result != null) {
                // The page advances only when one came, so a failed page is asked for again.
                viewModel.pageInfo.nextPage()
                // This assumes 10 records per page. With a total of 25, 3 pages loaded give
                // 30 >= 25 and end paging.
                if ((viewModel.pageInfo.page - 1) * viewModel.pageInfo.pageSize >= result.getTotal()) {
                    mAdapter.loadMoreModule.isEnableLoadMore = false
                }
                // Records are always appended, so a reload starts clean only because reloadList
                // emptied the adapter first.
                mAdapter.addData(result.getRecords())
            }

        }

        // No loading view over the list: moving the list into one would cancel its pending refresh.
        viewModel.likeResult.observe(this, object : IStateObserver<String>(null) {
            // The server's message is shown, then the stored row is updated locally instead of the
            // list being reloaded.
            override fun onDataChange(data: String?) {
                ToastUtils.showShort(data)
                selectedPosition?.let {
                    if (it >= 0) {
                        val item = mAdapter.getItem(it)
                        // The item's own stored state is flipped, not the likeType sent, and
                        // totalLike moves by one with it.
                        if (TextUtils.equals("0", item.islike)) {
                            item.islike = "1"
                            item.totalLike = item.totalLike + 1
                        } else {
                            item.islike = "0"
                            item.totalLike = item.totalLike - 1
                        }
                        mAdapter.notifyItemChanged(it)
                    }
                }
            }
            // On failure the item is left unchanged and only rebound, so the row shows its stored
            // like state again.
            override fun onFail(code: Int, message: String) {
                selectedPosition?.let {
                    if (it >= 0) {
                        mAdapter.notifyItemChanged(it)
                    }
                }
            }

            override fun onReload(v: View?) {
            }
        })
    }
}
