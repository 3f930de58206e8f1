/*
 * Shows the salespeople of the organization passed in the launching intent as a paged list, and
 * lets the user either message one of them or submit a business order for them. initData reads the
 * organization id, wires each row's message and business buttons to two popups, then calls
 * refreshData to reset paging and request data from HouseViewModel. initViewObservable appends
 * each loaded page to the adapter, turns off load-more once the total is reached, and toasts the
 * order-submit response. Both popups are created once on first use and reused, with their click
 * listener replaced on every open.
 */
package com.kh.your.ui.listings

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.blankj.utilcode.util.ToastUtils
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import com.kh.common.base.ActivityStack
import com.kh.common.base.BaseActivity
import com.kh.common.network.PageList
import com.kh.common.network.exception.ResponseThrowable
import com.kh.common.network.net.IStateObserver
import com.kh.your.R
import com.kh.your.bean.OrderParams
import com.kh.your.bean.Salesman
import com.kh.your.ui.adapter.SalesmanAdapter
import com.kh.your.ui.widget.ChatPopup
import com.kh.your.ui.widget.SendOrderPopup
import com.kh.your.vm.HouseViewModel
import com.lxj.xpopup.XPopup
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectSalesmanActivity : BaseActivity() {

    /**
     * Koin supplies this view model; paging state and both observed results live on it.
     */
    val viewModel: HouseViewModel by viewModel()
    /**
     * Taken from the "orzId" extra; it is null if the extra is missing, and it is used both to
     * load salespeople and to fill every order.
     */
    private var organizationId: String? = null
    lateinit var mAdapter: SalesmanAdapter
    private var chatPopup: ChatPopup? = null
    //下单 弹窗
    private var sendOrderPopup: SendOrderPopup? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_select_salesman
    }

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("选择人员")
        LogUtils.d(intent.extras)
        organizationId = intent.getStringExtra("orzId")
        mAdapter = SalesmanAdapter()
        findViewById<RecyclerView>(R.id.rv_select_salesman).adapter = mAdapter
        // Only these registered child views fire the child click listener below.
        mAdapter.addChildClickViewIds(
            R.id.siv_item_salesman_msg, R.id.siv_item_salesman_business
        )
        mAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val salesman = mAdapter.getItem(position)
            val id = view.id
            if (id == R.id.siv_item_salesman_msg) {
                //点击了消息
              showChatPopup(salesman)
            } else if (id == R.id.siv_item_salesman_business) {
                //点击了业务
               showOrderPopup(salesman)
            }
        }
        // Must run after mAdapter is assigned, because refreshData clears and configures it.
        refreshData()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        val rvSalesman = findViewById<RecyclerView>(R.id.rv_select_salesman)
        // Errors, failures and data all end the adapter's load-more state, so its footer never
        // stays stuck loading.
        viewModel.salesmen.observe(this, object : IStateObserver<PageList<Salesman>?>(rvSalesman) {
            override fun onReload(v: View?) {}
            override fun onError(e: ResponseThrowable) {
                super.onError(e)
                mAdapter.loadMoreModule.loadMoreComplete()
            }

            override fun onFail(code: Int, message: String) {
                super.onFail(code, message)
                mAdapter.loadMoreModule.loadMoreComplete()
            }

            override fun onDataChange(salesmanPageList: PageList<Salesman>?) {
                super.onDataChange(salesmanPageList)
                mAdapter.loadMoreModule.loadMoreComplete()
                // A null page changes nothing else: the list and the load-more setting stay as
                // they are.
                if (salesmanPageList != null) {
                    viewModel.pageInfo.nextPage()
                    // Page size is taken as 10 and the page is advanced before this check; e.g.
                    // with total 25, the end is reached once page is 3 (30 >= 25).
                    if (viewModel.pageInfo.page * viewModel.pageInfo.pageSize >= salesmanPageList.total) {
                        //如果已经没有更多数据
                        mAdapter.loadMoreModule.isEnableLoadMore = false
                    }
                    // Records are appended, not swapped in, so only refreshData clears the earlier
                    // rows.
                    mAdapter.addData(salesmanPageList.records)
                }
            }
        })
        val layoutRoot = findViewById<LinearLayout>(R.id.layout_root)
        // The submit result from showOrderPopup comes back here as a string, which is shown as a
        // toast.
        viewModel.orderResult.observe(
            this,
            object : IStateObserver<String?>(layoutRoot) {
                override fun onReload(v: View?) {}
                override fun onDataChange(data: String?) {
                    super.onDataChange(data)
                    ToastUtils.showShort(data)
                }
            }
        )
    }

    private fun refreshData() {
        //重新设置数据
        mAdapter.setList(null)
        // Turned back on because onDataChange may have switched it off after the last page.
        mAdapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        // Both the page reset and this load go through the view model; the results arrive in the
        // salesmen observer.
        viewModel.loadSalesmen(organizationId, "")
    }

    private fun showChatPopup(salesman: Salesman) {
        if (chatPopup == null) {
            chatPopup = ChatPopup(this)
        }
        // The listener is set again on every open so that it captures the salesman who was just
        // tapped.
        chatPopup?.let { popup ->
            popup.setSalesman(salesman)
            popup.setPopupClickListener(object : ChatPopup.ChatClickListener {
                override fun onSubmit() {
                    popup.dismiss()
                    //发送一条消息，然后跳转到聊天界面
                    val message =
                        EMMessage.createTxtSendMessage("房源业务", salesman.id)
                    // The message is sent without waiting for a result, and navigation to the chat
                    // starts right away.
                    EMClient.getInstance().chatManager().sendMessage(message)
                    ARouter.getInstance()
                        .build("/msg/ChatActivity.kt")
                        .withString(
                            "conversationId",
                            salesman.id
                        )
                        .withInt(
                            "chatType",
                            1
                        )
                        .withString(
                            "ARGS_TITLE",
                            salesman.nickName
                        )
                        .navigation()
                    // SelectOrzActivity is closed if it is on the stack, and this screen finishes
                    // too, so going back from the chat skips both screens.
                    ActivityStack.getInstance()?.finishActivityByClass(SelectOrzActivity::class.java)
                    finish() //销毁选择人员界面
                }
            })
            XPopup.Builder(this)
                .asCustom(popup)
                .show()
        }
    }

    //选择人员业务
    private fun showOrderPopup(salesman: Salesman) {
        if (null == sendOrderPopup) {
            sendOrderPopup = SendOrderPopup(this)
        }
        sendOrderPopup?.let { popup ->
            popup.setPopupClickListener(object : SendOrderPopup.SendOrderClickListener {
                override fun onClick() {
                    //点击发送按钮，保存数据，提交接口
                    val id = intent.getStringExtra("ARGS_ID")
                    val orderParams = OrderParams()
                    orderParams.organizationId = organizationId
                    orderParams.houseId = id
                    orderParams.userId = salesman.id
                    viewModel.submitOrder(orderParams)
                    // The popup closes right after the request is made; the outcome appears only
                    // through the orderResult toast.
                    popup.dismiss()
                }
            })
            XPopup.Builder(this).asCustom(popup).show()
        }
    }
}
