/*
 * Lets the user pick brokers for a house, in one of three modes taken from the launching intent.
 * The activity owns the adapter, the chosen broker and the popup, and the observers and listeners
 * in this package read and change them through it. Mode 2 toggles several rows and submits them
 * together, while modes 1 and 3 pick a single broker and open a popup filled from that broker's
 * service info. The list is either the default broker list or a search by name, chosen by which
 * layout is visible, and every source switch resets paging through refreshData.
 */
package com.kh.your.ui.listings.broker

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.apkfuns.logutils.LogUtils
import com.kh.common.base.BaseActivity
import com.kh.your.R
import com.kh.your.bean.BrokerItem
import com.kh.your.bean.RequestBroker
import com.kh.your.ui.adapter.BrokerSelectAdapter
import com.kh.your.ui.widget.ServiceInfoPopup
import com.kh.your.vm.HouseViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectBrokerActivity : BaseActivity() {
    internal val viewModel by viewModel<HouseViewModel>()
    /**
     * Built lazily by ServiceInfoObserver and reused for later clicks.
     */
    internal var popup: ServiceInfoPopup? = null
    /**
     * Set by a row click outside mode 2 and read by the popup and ServiceInfoConfirmListener.
     */
    internal var selectedBroker: BrokerItem? = null
    /**
     * Must be assigned in initData before any observer or refreshData touches it.
     */
    internal lateinit var adapter: BrokerSelectAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_select_broker
    }

    override fun initData(savedInstanceState: Bundle?) {
        LogUtils.d(intent.extras)
        setToolbarTitle(intent.getStringExtra("ARGS_TITLE"))

        val houseId = intent.getStringExtra("ARGS_ID")
        // Missing extra falls back to mode 1.
        val queryType = intent.getIntExtra("ARGS_ATTR", 1)
        viewModel.houseId.value = houseId
        viewModel.queryType.value = queryType

        adapter = BrokerSelectAdapter(queryType)
        val rv = findViewById<RecyclerView>(R.id.rv_selected_broker)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            // Type 2 toggles a multi-selection, the others open the service info popup
            if (queryType == 2) {
                adapter.getItem(position).isChecked = !adapter.getItem(position).isChecked
                adapter.notifyItemChanged(position)
            } else {
                selectedBroker = adapter.getItem(position)
                viewModel.loadServiceInfo()
            }
        }
        // The next page comes from the list shown, as refreshData picks it
        adapter.loadMoreModule.setOnLoadMoreListener {
            // Reads the same visibility flag as refreshData, so further pages come from the source
            // the first page came from.
            if (findViewById<LinearLayout>(R.id.layout_select_broker_follow).visibility == View.VISIBLE) {
                viewModel.loadBrokers()
            } else {
                viewModel.searchBrokers(findViewById<EditText>(R.id.et_client_list_name).text.toString().trim())
            }
        }
        // First page of the default list, which is the source shown before any search.
        viewModel.loadBrokers()

        val layoutSearch = findViewById<RelativeLayout>(R.id.layout_select_need_search)
        // Switching layouts before refreshData makes it load search results instead of the default
        // list.
        layoutSearch.onSingleClick {
            findViewById<LinearLayout>(R.id.layout_select_broker_follow)
                .visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_select_broker_search)
                .visibility = View.VISIBLE
            refreshData()
        }

        val tvCancel = findViewById<TextView>(R.id.tv_selected_broker_cancel)
        tvCancel.onSingleClick {
            findViewById<LinearLayout>(R.id.layout_select_broker_follow)
                .visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_select_broker_search)
                .visibility = View.GONE
            refreshData()
        }

        val etSearch = findViewById<EditText>(R.id.et_client_list_name)
        etSearch.addTextChangedListener(SearchTextWatcher(this))
        // Only mode 2 shows the submit button; other modes send requests through the popup.
        if (queryType == 2) {
            findViewById<Button>(R.id.btn_select_sales).visibility = View.VISIBLE
            val btnSubmit = findViewById<Button>(R.id.btn_select_sales)
            btnSubmit.onSingleClick {
                // With rows a and c checked, two RequestBroker objects are built, each pairing a
                // row id with houseId; with nothing checked, an empty list is sent.
                val list = adapter.data.filter { it.isChecked }
                    .map { it.id }.map { RequestBroker(it, houseId) }.toCollection(ArrayList())
                viewModel.sendSalesRequests(list)
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        val rvBrokers = findViewById<View>(R.id.rv_selected_broker)
        // All four observers share the broker list view as their state view.
        viewModel.brokers.observe(this, BrokersObserver(this, rvBrokers))
        viewModel.serviceInfo.observe(this, ServiceInfoObserver(this, rvBrokers))
        viewModel.requestResult.observe(this, InviteResultObserver(this, rvBrokers))
        viewModel.requestStatus.observe(this, RequestResultObserver(this, rvBrokers))
    }

    internal fun refreshData() {
        // Clearing rows, re-enabling load-more and resetting the page must all come before the
        // request, or the new first page would be appended to old rows or skipped as past the
        // total.
        adapter.setList(null)
        adapter.loadMoreModule.isEnableLoadMore = true
        viewModel.pageInfo.reset()
        if (findViewById<LinearLayout>(R.id.layout_select_broker_follow)
                .visibility == View.VISIBLE) {
            viewModel.loadBrokers()
        } else {
            val searchName = findViewById<EditText>(R.id.et_client_list_name)
                .text.toString().trim()
            viewModel.searchBrokers(searchName)
        }
    }
}
