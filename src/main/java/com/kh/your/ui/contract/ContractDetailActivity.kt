/*
 * Shows one contract's details, loaded by the id passed under "ARGS_ID". The contractDetail
 * observer fills the title, the party and payment text, a horizontal image strip and the approval
 * progress list. When the result is null, it shows a one-time toast and closes the screen. The
 * reload button is visible only when contractStatus equals "reverse". Clicking it sends the loaded
 * contract to saveContract, and the saveResult observer then shows the response message and hides
 * the button.
 */
package com.kh.your.ui.contract

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.ToastUtils
import com.kh.common.base.BaseActivity
import com.kh.common.network.BaseResp
import com.kh.common.network.net.IStateObserver
import com.kh.common.utils.TextFormatter
import com.kh.common.utils.ThrottledToast
import com.kh.your.R
import com.kh.your.bean.Approval
import com.kh.your.bean.Contract
import com.kh.your.bean.ContractDetail
import com.kh.your.ui.adapter.ContractProgressAdapter
import com.kh.your.ui.adapter.ImageAdapter
import com.kh.your.vm.ContractViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContractDetailActivity : BaseActivity() {

    private val viewModel: ContractViewModel by viewModel()
    private lateinit var mAdapter: ImageAdapter
    private lateinit var mProgressAdapter: ContractProgressAdapter

    override fun getLayoutId(): Int = R.layout.activity_contract_detail

    override fun initData(savedInstanceState: Bundle?) {
        // Placeholder title; the observer replaces it with the mapped contract attribute once data
        // arrives.
        setToolbarTitle("合同")
        val id = intent.getStringExtra("ARGS_ID")
        // The load starts before the observers are attached; its result is read in
        // initViewObservable.
        viewModel.loadContractDetail(id)
        findViewById<RecyclerView>(R.id.rv_contract_detail)
            .run {
                // Images scroll sideways in one row.
                layoutManager =
                    LinearLayoutManager(this@ContractDetailActivity, LinearLayoutManager.HORIZONTAL, false)
            }

        mAdapter = ImageAdapter()
        findViewById<RecyclerView>(R.id.rv_contract_detail).run {
            adapter = mAdapter
        }
        mProgressAdapter = ContractProgressAdapter()
        findViewById<RecyclerView>(R.id.rv_contract_detail_progress).run {
            adapter = mProgressAdapter
        }

        findViewById<Button>(R.id.btn_contract_detail_reload).onSingleClick { view: View ->
            onReloadClick(view)
        }
    }

    override fun initViewObservable() {
        val root = findViewById<RelativeLayout>(R.id.layout_root)
        viewModel.contractDetail.observe(this, object : IStateObserver<ContractDetail>(root) {
            override fun onDataChange(data: ContractDetail?) {
                super.onDataChange(data)
                data?.let {
                    // The title comes from mapping contractAttribute, which may be null when
                    // contract is null.
                    setToolbarTitle(TextFormatter.mapHouseContractCode(data.contract?.contractAttribute))
                    showContractInfo(data.contract)
                    showImages(data.contract?.contractImges)
                    showApprovals(data.approval)
                    // TextUtils.equals is null-safe, so a missing contract or status hides the
                    // button.
                    findViewById<Button>(R.id.btn_contract_detail_reload).visibility =
                        if (TextUtils.equals(data.contract?.contractStatus, "reverse")) View.VISIBLE else View.GONE
                } ?: kotlin.run {
                    ThrottledToast.showOnce("合同数据为空,请确认已上传合同")
                    finish()
                }
            }

            override fun onReload(v: View?) {
            }
        })

        val layoutRoot = findViewById<RelativeLayout>(R.id.layout_root)
        viewModel.saveResult.observe(this, object : IStateObserver<String>(layoutRoot) {
            override fun onReload(v: View?) {

            }

            // onChanged is overridden instead of onDataChange, so the toast and the hiding run for
            // every value posted to saveResult, whatever its state.
            override fun onChanged(t: BaseResp<String>) {
                super.onChanged(t)
                ToastUtils.showShort(t.message)
                findViewById<Button>(R.id.btn_contract_detail_reload).visibility = View.GONE
            }
        })
    }

    private fun onReloadClick(view: View?) {
        // Uses the detail last held by the LiveData; if nothing has loaded yet or its contract is
        // null, the click does nothing.
        viewModel.contractDetail.value?.result?.contract?.let {
            viewModel.saveContract(it)
        }
    }

    private fun showImages(contractImges: String?) {
        if (TextUtils.isEmpty(contractImges)) {
            findViewById<TextView>(R.id.tv_contract_images).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_contract_detail).visibility = View.GONE
        } else {
            // The non-empty check above means the value is non-null here. Splitting "a.jpg,b.jpg"
            // gives two items, and a trailing comma adds an empty last item.
            val items = contractImges!!.split(",")
            mAdapter.setList(items)
        }
    }

    private fun showContractInfo(contract: Contract?) {
        contract?.let {
            findViewById<TextView>(R.id.tv_contract_detail_id).text = contract.contractNumber
            // The name and card are joined with a line break and parsed as HTML, so they show on
            // two lines; a null value appears as the text "null".
            findViewById<TextView>(R.id.tv_contract_detail_seller).text = HtmlCompat.fromHtml(
                "${contract.sellerName}<br />${contract.sellerCard}",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            findViewById<TextView>(R.id.tv_contract_detail_buy).text = HtmlCompat.fromHtml(
                "${contract.partyName}<br />${contract.partyCard}",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            findViewById<TextView>(R.id.tv_contract_detail_date).text = contract.contractDate
            // The amount and the unit are joined with no separator, so 100 and "万" give "100万";
            // a missing one shows as nothing.
            findViewById<TextView>(R.id.tv_contract_detail_pay).text =
                "${contract.contractPay.orEmpty()}${contract.units.orEmpty()}"
        }
    }

    private fun showApprovals(approval: List<Approval>?) {
        // A null approval list is passed straight to setList.
        mProgressAdapter.setList(approval)
    }


}
