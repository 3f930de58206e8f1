/*
 * Shows a refreshable list of contract-start entries and lets the user start a contract from one
 * of them. Search extras from the launching intent are copied into ContractViewModel, which loads
 * the list; its LiveData result is appended to the adapter. Tapping an item's upload button stores
 * that item and opens a two-option popup. One option launches a client-need picker and the other a
 * client picker, each for a result. A returned pick, together with the stored item, is passed to
 * ContractAddActivity.
 */
package com.kh.your.ui.contract

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.kh.common.base.BaseActivity
import com.kh.common.network.exception.ResponseThrowable
import com.kh.common.network.net.IStateObserver
import com.kh.common.widget.FSmartRefreshLayout
import com.kh.your.R
import com.kh.your.bean.Clients
import com.kh.your.bean.ContractStartList
import com.kh.your.bean.SelectNeed
import com.kh.your.ui.adapter.ContractStartAdapter
import com.kh.your.ui.widget.SelectTwoPopup
import com.kh.your.vm.ContractViewModel
import com.lxj.xpopup.XPopup
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContractStartActivity : BaseActivity() {

    val viewModel: ContractViewModel by viewModel()
    lateinit var mAdapter: ContractStartAdapter

    var popup: SelectTwoPopup? = null

    /**
     * Set on every item child click and read later by the popup options and onActivityResult;
     * while it is null, a returned pick starts nothing.
     */
    private var selectedItem: ContractStartList? = null
    /**
     * The two request codes tell onActivityResult which picker answered.
     */
    private val requestCodeNeed = 1006
    private val requestCodeClient = 1007

    override fun getLayoutId() = R.layout.activity_contract_start

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("发起合同")

        val bundle = intent.extras
        LogUtils.e(bundle)

        // Any extra that is missing gives null, and the view model is handed null as it is.
        val searchKeyword = bundle?.getString("ARGS_ID")
        val houseAttribute = bundle?.getString("ARGS_ATTR")
        val houseType = bundle?.getString("ARGS_TYPE")

        viewModel.searchKeyword.value = searchKeyword
        viewModel.houseAttribute.value = houseAttribute
        viewModel.houseType.value = houseType

        // Adapter
        mAdapter = ContractStartAdapter()
        findViewById<RecyclerView>(R.id.rv_contract_start).adapter = mAdapter
        // Only clicks on these three views reach the child click listener.
        mAdapter.addChildClickViewIds(
            R.id.tv_item_contract_start_online,
            R.id.tv_item_contract_start_download,
            R.id.tv_item_contract_start_upload
        )
        // The item is stored before the view id is checked, so every listed button updates
        // selectedItem.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            selectedItem = mAdapter.getItem(position)
            LogUtils.e(selectedItem)

            when (view.id) {
                R.id.tv_item_contract_start_online -> {
                }
                R.id.tv_item_contract_start_download -> {
                }
                R.id.tv_item_contract_start_upload -> {
                    showSelectPopup()
                }
            }
        }

        // Refresh
        findViewById<FSmartRefreshLayout>(R.id.srl_contract_start).setOnRefreshListener {
            refreshData()
        }
    }

    override fun initViewObservable() {
        // The refresh indicator is stopped on both success and error, so a failed load never
        // leaves the spinner running.
        viewModel.contractStarts.observe(this, object : IStateObserver<List<ContractStartList>>(null) {
            override fun onDataChange(data: List<ContractStartList>?) {
                findViewById<FSmartRefreshLayout>(R.id.srl_contract_start).finishRefresh()
                data?.run {
                    // This appends rather than replaces, which relies on refreshData clearing the
                    // list before each load.
                    mAdapter.addData(this)
                }
            }

            override fun onError(e: ResponseThrowable) {
                super.onError(e)
                ToastUtils.showShort(e.ownMessage)
                findViewById<FSmartRefreshLayout>(R.id.srl_contract_start).finishRefresh()
            }

            override fun onReload(v: View?) {
            }
        })
    }

    // 显示类型选择
    private fun showSelectPopup() {
        // The popup is built once and reused, but its texts and listener are set again on every
        // call.
        if (popup == null) {
            popup = SelectTwoPopup(this)
        }
        popup?.run {
            withFirstText(
                StringBuilder()
                    .append("<b><font color='#333435'>选择客需</font></b><br />")
                    .append("<font color='#999999'>适用于买方经纪人已创建客需，直接关联客需。</font><br />")
                    .toString()
            )
            withSecondText(
                StringBuilder()
                    .append("<font color='#333435'><b>选择客户</b>（未创建客需）</font><br />")
                    .append("<font color='#999999'>适用于卖方经纪人开发的客户，无需创建客需。</font><br />")
                    .toString()
            )
            setPopupItemClickListener(object : SelectTwoPopup.OptionListener {
                // The listener reads selectedItem when an option is picked, so it uses the item
                // last tapped.
                override fun onOptionSelected(which: Int) {
                    when (which) {
                        0 -> {
                            val intent = Intent(this@ContractStartActivity, SelectNeedLikeActivity::class.java)
                            intent.putExtra("ARGS_ATTR", selectedItem?.houseAttribute)
                            intent.putExtra("ARGS_TYPE", selectedItem?.houseType)
                            // The chosen item's house attribute and type go to the need picker;
                            // the client picker gets no extras.
                            startActivityForResult(intent, requestCodeNeed)
                        }
                        1 -> {
                            val intent = Intent(this@ContractStartActivity, SelectClientActivity::class.java)
                            startActivityForResult(intent, requestCodeClient)
                        }
                    }
                }
            })
            // This keeps a second show request from stacking on a popup that is already visible.
            if (!isShow) {
                XPopup.Builder(this@ContractStartActivity)
                    .asCustom(this)
                    .show()
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed picker results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeClient) {
                data?.run {
                    // This return leaves onActivityResult itself, so a result with no object opens
                    // nothing.
                    val clients = getParcelableExtra<Clients>("ARGS_OBJECT") ?: return
                    selectedItem?.run {
                        val bundle = Bundle()
                        bundle.putString(
                            "ARGS_ID",
                            this@ContractStartActivity.intent.getStringExtra("ARGS_ID")
                        )
                        bundle.putParcelable("ARGS_OBJECT", this)
                        bundle.putParcelable("ARGS_OBJECT1", clients)
                        // The type marks the path taken: "2" for a picked client, "1" for a picked
                        // client need.
                        bundle.putString("ARGS_TYPE", "2")
                        ActivityNavigator.startActivity(
                            this@ContractStartActivity,
                            ContractAddActivity::class.java,
                            bundle
                        )
                    }
                }

            } else if (requestCode == requestCodeNeed) {
                data?.run {
                    val selectNeed = getParcelableExtra<SelectNeed>("ARGS_OBJECT") ?: return
                    selectedItem?.run {
                        LogUtils.e(selectedItem)
                        val bundle = Bundle()
                        bundle.putString(
                            "ARGS_ID",
                            this@ContractStartActivity.intent.getStringExtra("ARGS_ID")
                        )
                        bundle.putParcelable("ARGS_OBJECT", this)
                        bundle.putParcelable("ARGS_OBJECT1", selectNeed)
                        bundle.putString("ARGS_TYPE", "1")
                        ActivityNavigator.startActivity(
                            this@ContractStartActivity,
                            ContractAddActivity::class.java,
                            bundle
                        )
                    }
                }
            }
        }
    }

    /**
     * This runs on first show and on every return to this screen, including after a picker closes,
     * so the list is reloaded from page one each time.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }

    private fun refreshData() {
        // The paging state is reset and the list cleared before loading, so the next result fills
        // an empty first page instead of adding to old rows.
        viewModel.pageInfo.reset()
        mAdapter.setList(null)
        viewModel.loadContractStarts()
    }
}
