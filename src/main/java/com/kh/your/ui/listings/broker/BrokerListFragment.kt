/*
 * Shows a paged list of broker invitations for one house, backed by the shared HouseViewModel.
 * newInstance packs house id, query type and invite status into arguments; initData copies them
 * into the view model and builds the adapter, and onResume reloads from the first page. Each
 * loaded page is appended and advances the page counter until the total is reached, while bus
 * events and invite results force a full reload. In sales mode inside SalesMenuActivity the
 * adapter also gets a deposit cap and a pay listener that sends a WeChat pay request.
 */
package com.kh.your.ui.listings.broker

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.kh.common.base.BaseFragment
import com.kh.common.network.BaseResp
import com.kh.common.network.PageList
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.your.R
import com.kh.your.bean.FlhRhsIntermediaryVo
import com.kh.your.bean.HouseInvitationItem
import com.kh.your.ui.adapter.BrokerListAdapter
import com.kh.your.ui.listings.sales.SalesMenuActivity
import com.kh.your.ui.widget.PayItemView
import com.kh.your.vm.HouseViewModel
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrokerListFragment : BaseFragment() {

	private lateinit var adapter: BrokerListAdapter

	private val viewModel: HouseViewModel by viewModel()

	/**
	 * True only when the query type is 2 and the invite status is 1; it switches the adapter into
	 * pay mode and enables the deposit cap.
	 */
	private var salesMode = false

	companion object Factory {
		private const val ARGS_ID = "ARGS_ID"
		private const val ARGS_TYPE = "ARGS_TYPE"
		private const val ARGS_ATTR = "ARGS_ATTR"
		fun newInstance(houseId: String?, type: Int, izInvite: Int) =
			BrokerListFragment().apply {
				arguments = Bundle().apply {
					putString(ARGS_ID, houseId)
					putInt(ARGS_TYPE, type)
					//		1-经纪人，3-邀请中
					putInt(ARGS_ATTR, izInvite)
				}
			}
	}

	override fun initViewObservable() {
		super.initViewObservable()
		EventBus.get().with("BUS_REFRESH_SALES", Double::class.java).observe(this,
			{ _ ->
				reloadList()
			})
		EventBus.get().with("BUS_SALES_EDIT", Boolean::class.java).observe(this,
			{ editable ->
				adapter.setPayEditable(editable)
			})

		viewModel.invitations
			.observe(this, object :
				IStateObserver<PageList<HouseInvitationItem>?>(view?.findViewById<LinearLayout>(R.id.layout_listings_detail_broker)) {
				override fun onReload(view: View?) {}
				override fun onDataChange(data: PageList<HouseInvitationItem>?) {
					if (data != null) {
						// Elvis binds tighter than ==, so a null value counts as 0; in this case
						// the size of the current page, not the total, is posted.
						if (viewModel.queryType.value ?: 0 == 2 &&
							viewModel.inviteStatus.value ?: 0 == 3
						) {
							EventBus.get().with("BUS_INVITE_SALES").postValue(data.records.size)
						}
						// Ends the loading state before the new rows are added, so the next scroll
						// to the end can request another page.
						adapter.loadMoreModule.loadMoreComplete()
						adapter.addData(data.records)
						viewModel.pageInfo.nextPage()

						//没有更多数据了
						if ((viewModel.pageInfo.page - 1) * viewModel.pageInfo.pageSize >=
							data.total
						) {
							adapter.loadMoreModule.isEnableLoadMore = false
						}
					}
				}
			})

		// A finished invite action shows the returned message and reloads the list from its first
		// page.
		viewModel.inviteResult.observe(this, object : IStateObserver<String>(view?.findViewById<LinearLayout>(R.id.layout_listings_detail_broker)) {
			override fun onReload(view: View?) {}
			override fun onDataChange(data: String?) {
				super.onDataChange(data)
				ToastUtils.showShort(data)
				reloadList()
			}
		})
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_broker_list
	}

	override fun onReady() {

	}

	override fun initData() {
		val id = arguments?.getString(ARGS_ID)
		val type = arguments?.getInt(ARGS_TYPE)
		val izInvite = arguments?.getInt(ARGS_ATTR)
		viewModel.houseId.value = id
		viewModel.queryType.value = type
		viewModel.inviteStatus.value = izInvite

		// The tabs in BrokerMenuActivity pass type 1, so there this is always false.
		this.salesMode = (type ?: 0 == 2) && izInvite ?: 0 == 1
		// The first flag is true only for the inviting status 3.
		adapter = BrokerListAdapter(izInvite == 3, true, false, salesMode)
		requireView().findViewById<RecyclerView>(R.id.rv_broker_list).adapter = adapter
		if (salesMode && activity is SalesMenuActivity) {
			// The cap comes from the host activity's intermediary response and stays null when the
			// response or its result is missing.
			val data = ((activity as SalesMenuActivity).viewModel.intermediary.value as BaseResp<*>?)
			var available = (data?.result as FlhRhsIntermediaryVo?)?.depositPart
			adapter.setMaxValue(available)
			adapter.setPivListener(object : PayItemView.ValueChangeListener {
				//经纪人代发前往微信支付
				override fun onPay(amount: Int) {
					launchWechatPay()
				}
			})
		}
		adapter.addChildClickViewIds(
			R.id.tv_item_broker_list_del,
			R.id.piv_item_broker
		)
		// Both views are registered for clicks, but only the delete view is handled here.
		adapter.setOnItemChildClickListener { _, view, position ->
			if (view.id == R.id.tv_item_broker_list_del) {
				val data = adapter.getItem(position)
				viewModel.deleteInvitation(data.id)
			}
		}
	}

	private fun launchWechatPay() {
		val wxapi = WXAPIFactory.createWXAPI(requireContext(), null)
		wxapi.registerApp("YOUR_WECHAT_APP_ID")
		// The app is registered on the calling thread before the request is sent from a new
		// thread.
		Thread { sendPayRequest(wxapi) }.start()
	}

	private fun sendPayRequest(wxapi: IWXAPI) {
		val req = PayReq()
		req.appId = "YOUR_WECHAT_APP_ID";
		req.partnerId = "1234";
		req.prepayId = "1234";
		req.packageValue = "Sign=WXPay";
		req.nonceStr = "12324";
		req.timeStamp = "1234";
		req.sign = "1234567890987654";
		wxapi.sendReq(req)
	}

	override fun onResume() {
		super.onResume()
		reloadList()
	}

	/**
	 * Clearing the rows, re-enabling load-more and resetting the page counter before loading keep
	 * the first page from being appended to stale rows.
	 */
	private fun reloadList() {
		adapter.setList(null)
		adapter.loadMoreModule.isEnableLoadMore = true
		viewModel.pageInfo.reset()
		viewModel.loadInvitations()
	}
}
