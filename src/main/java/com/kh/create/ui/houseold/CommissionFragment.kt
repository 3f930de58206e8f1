/*
 * Edits the service-charge rate of a house, entered as a percentage and stored as a fraction. With
 * no "ARGS_ID" argument, it takes the house from the shared view model's draft or selection and
 * the button saves it. With an id, it hides the button, loads the house by code and fills the
 * field, and a "BUS_EDIT_HOUSE" event of "service" submits the edit. The view model is borrowed
 * from the hosting CreateHouseActivity or EditHouseActivity. Save results come back through
 * LiveData: houseSaved or houseDetail opens a success popup, while submitResult shows a toast and
 * closes the activity.
 */
package com.kh.create.ui.houseold

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.kh.common.base.BaseFragment
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.common_ui.formview.DecimalInputLimiter
import com.kh.create.R
import com.kh.create.ui.popup.SuccessPopup
import com.kh.create.vm.HouseCreateViewModel
import com.kh.service.ServicePrefs
import com.kh.service.entity.HouseBean
import com.lxj.xpopup.XPopup

class CommissionFragment : BaseFragment() {

    /**
     * Assigned only when the host is CreateHouseActivity or EditHouseActivity; under any other
     * host the first use throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: HouseCreateViewModel
    private var mode = 0
    private var successPopup: SuccessPopup? = null

    /**
     * The house being edited. While it is null, the text watcher changes nothing.
     */
    private var house: HouseBean? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_house_commission
    }

    override fun initData() {
        if (activity is CreateHouseActivity) {
            viewModel = (activity as CreateHouseActivity).viewModel
        } else if (activity is EditHouseActivity) {
            viewModel = (activity as EditHouseActivity).viewModel
        }

        val houseId = arguments?.getString("ARGS_ID")
        if (houseId.isNullOrEmpty()) {
            // An index of 0 reads houseDraft; any other value, including null, reads
            // houseSelection.
            val index = viewModel.pageIndex.value
            if (index == 0) {
                house = viewModel.houseDraft.value
            } else {
                house = viewModel.houseSelection.value
            }
        } else {
            // In edit mode saving comes from the bus event instead of this button, and house is
            // filled later by the loadHouse observer.
            requireView().findViewById<Button>(R.id.btn_house_commission).visibility = View.GONE
            viewModel.loadHouseByCode(houseId)
        }


        val commissionView = requireView().findViewById<EditText>(R.id.et_house_commission_value)
        DecimalInputLimiter.limitInput(commissionView, 5)

        // Same view as commissionView; the watcher shows the converted amount next to the
        // percentage.
        val etHouseCommissionValue = requireView().findViewById<TextView>(R.id.et_house_commission_value)
        etHouseCommissionValue.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {

                val value = s.toString().trim()
                house?.let {
                    // Only a resold house with a price and a non-empty input gets the amount; any
                    // other house clears the unit text.
                    val isResold = TextUtils.equals(it.houseType, "resoldHouse")
                    if (isResold && !TextUtils.isEmpty(it.price) && !TextUtils.isEmpty(value)) {
                        try {
                            // Input that does not parse, such as a lone ".", throws here and is
                            // caught, leaving the unit text as it was.
                            val bili = value.toDouble()
                            val total = it.price?.toDouble()
                            // The price is in 万 (10000 yuan): a price of "150" and an input of
                            // "2" give 150 * 10000 * 2 / 100 = 30000.0.
                            val price = total!! * 10000 * bili / 100
                            val text = "<font color='#1A1C1D'><big><big>% </big></big></font>" +
                                    "<font color='#1B4973'>(折合金额为${price}元)</font>"
                            requireView().findViewById<TextView>(R.id.tv_house_commision_unit).text =
                                HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        } catch (e: Exception) {
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_house_commision_unit).text = ""
                    }
                }

            }
        })
        val button = requireView().findViewById<View>(R.id.btn_house_commission)
        button.onSingleClick { onCommissionClick(it) }

        EventBus.get().with("BUS_EDIT_HOUSE", String::class.java)
            .observe(this, Observer { onEditHouseEvent(it) })

    }

    private fun onCommissionClick(view: View) {
        val text = requireView().findViewById<EditText>(R.id.et_house_commission_value).text

        val value = text.toString().trim()
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showShort("请输入服务费比例")
            return
        }

        // The percentage becomes a fraction: an input of "2.5" stores serviceCharge "0.025", which
        // the loadHouse observer turns back into "2.5".
        val proportion = value.toDouble() / 100
        house?.serviceCharge = proportion.toString()

        // The target is picked by houseAttribute, not by the pageIndex used when reading: "sell"
        // goes to houseDraft, anything else, including null, to houseSelection.
        if (TextUtils.equals(house?.houseAttribute, "sell")) {

            viewModel.houseDraft.value = house
            viewModel.saveHouseDraft()
        } else {
            viewModel.houseSelection.value = house
            viewModel.saveHouseSelection()
        }
    }

    private fun onEditHouseEvent(type: String?) {
        // Only "service" events act. They use the same conversion as onCommissionClick but submit
        // the edit, answered on submitResult.
        if (TextUtils.equals(type, "service")) {

            val text = requireView().findViewById<EditText>(R.id.et_house_commission_value).text

            val value = text.toString().trim()
            if (TextUtils.isEmpty(value)) {
                ToastUtils.showShort("请输入服务费比例")
                return
            }
            val proportion = value.toDouble() / 100
            house?.serviceCharge = proportion.toString()
            viewModel.submitHouseEdit(house)
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // houseSaved and houseDetail both end in the same popup, keyed by the returned houseId.
        viewModel.houseSaved.observe(this,
            object : IStateObserver<HouseBean>(rootView) {
                override fun onReload(v: View?) {

                }

                override fun onDataChange(data: HouseBean?) {
                    super.onDataChange(data)
                    showSuccessPopup(data?.houseId)
                }
            })

        viewModel.houseDetail.observe(this,
            object : IStateObserver<HouseBean>(rootView) {
                override fun onReload(v: View?) {

                }

                override fun onDataChange(data: HouseBean?) {
                    super.onDataChange(data)
                    showSuccessPopup(data?.houseId)
                }
            })

        // Answers loadHouseByCode and replaces house, so later rate edits and submits apply to the
        // loaded house.
        viewModel.loadHouse.observe(this,
            object : IStateObserver<HouseBean>(view?.findViewById<NestedScrollView>(R.id.layout_root)) {
                override fun onReload(v: View?) {
                }

                override fun onDataChange(data: HouseBean?) {
                    super.onDataChange(data)
                    house = data
                    // the stored charge is a fraction and the field takes a percentage: "0.025" shows "2.5"
                    requireView().findViewById<EditText>(R.id.et_house_commission_value)
                        .setText(data?.serviceCharge?.toBigDecimalOrNull()?.movePointRight(2)?.stripTrailingZeros()?.toPlainString())
                }
            }
        )
        viewModel.submitResult.observe(this,
            object : IStateObserver<String>(view?.findViewById<NestedScrollView>(R.id.layout_root)) {
                override fun onReload(v: View?) {
                }

                override fun onDataChange(data: String?) {
                    super.onDataChange(data)
                    ToastUtils.showShort("保存成功")
                    requireActivity().finish()
                }
            }
        )
    }

    private fun showSuccessPopup(houseId: String?) {
        // The popup is built once and reused, but its listener is set again on every show so it
        // carries the latest houseId.
        if (successPopup == null) {
            successPopup = SuccessPopup(requireContext())
        }
        successPopup?.let {
            if (mode == 1) {
                it.setTitle("需求登记成功")
            }
            it.setListener(object : SuccessPopup.OnSuccessActionListener {
                override fun onViewHouse() {

                    // The activity is finished first, then the detail page is opened with the
                    // house id under "ARGS_ID".
                    requireActivity().finish()
                    ARouter.getInstance().build("/your/ListingsDetailActivity")
                        .withString("ARGS_ID", houseId)
                        .navigation()
                }

                override fun onUpload() {
                    requireActivity().finish()
                    requestMediaPermission(houseId)
                }
            })

            XPopup.Builder(requireContext())
                .dismissOnTouchOutside(false)
                .asCustom(it)
                .show()
        }
    }

    private fun requestMediaPermission(houseId: String?) {
        // Both storage permissions must be granted. The id then reaches the media editor only
        // through ServicePrefs, since the route carries no extras.
        PermissionUtils.permission(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
            .rationale { activity, shouldRequest ->
                onPermissionRationale(activity, shouldRequest)
            }
            .callback { allGranted, granted, deniedForever, denied ->
                onPermissionResult(houseId, allGranted, granted, deniedForever, denied)
            }
            .theme { activity ->
                makeFullScreen(activity)
            }
            .request()
    }

    private fun onPermissionRationale(
        activity: UtilsTransActivity,
        shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest
    ) {
        // Asks again, so a permission denied before can still be granted.
        shouldRequest.again(true)
    }

    /**
     * A partial grant counts as failure: anything short of allGranted shows the toast and saves
     * nothing.
     */
    private fun onPermissionResult(
        houseId: String?,
        allGranted: Boolean,
        granted: List<String>,
        permanentDenied: List<String>,
        denied: List<String>,
    ) {
        if (allGranted) {
            ServicePrefs.saveHouseId(houseId)
            ARouter.getInstance().build("/edit/EditorMediaActivity").navigation()
        } else {
            ToastUtils.showShort("权限不足,请重新授权")
        }
    }

    /**
     * Used as the permission screen's theme, so the request screen is shown full screen.
     */
    private fun makeFullScreen(activity: Activity) {
        ScreenUtils.setFullScreen(activity)
    }

    override fun onReady() {

    }

    companion object Factory {

        /**
         * A null id is still stored under "ARGS_ID". initData reads null or empty as the create
         * case, taking the house from the view model.
         */
        fun newInstance(houseId: String?): CommissionFragment {
            val args = Bundle()
            args.putString("ARGS_ID", houseId)
            val fragment = CommissionFragment()
            fragment.arguments = args
            return fragment
        }

    }
}
