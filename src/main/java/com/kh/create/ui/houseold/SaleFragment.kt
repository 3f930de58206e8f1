/*
 * Runs the form for a resold house offered for sale, editing a draft held by the host activity's
 * shared HouseCreateViewModel. Each field is edited by a popup, the city picker or a child
 * activity whose result comes back through onActivityResult. Every edit changes houseDraft's
 * current object in place, then reassigns mBinding's viewModel so the layout re-reads it. A new
 * draft gets fixed defaults, while an id switches to edit mode: the loaded house replaces the
 * draft and a "sell" event on BUS_EDIT_HOUSE submits it. A permission request and a one-shot
 * location fix feed the city picker and ServicePrefs.
 */
package com.kh.create.ui.houseold

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.apkfuns.logutils.LogUtils
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.blankj.utilcode.util.ScreenUtils
import com.kh.bdmap.MapApp
import com.kh.bdmap.service.LocationHelper
import com.kh.common.base.BaseFragment
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.common_ui.formview.FormItemView
import com.kh.create.R
import com.kh.create.bean.Clients
import com.kh.create.bean.LabelResp
import com.kh.create.databinding.FragmentHouseSaleBinding
import com.kh.create.ui.popup.FrameTypePopup
import com.kh.create.ui.popup.LabelPopup
import com.kh.create.vm.HouseCreateViewModel
import com.kh.service.ServicePrefs
import com.kh.service.entity.BdLocalInfo
import com.kh.service.entity.HouseBean
import com.kh.service.entity.HouseSearchItem
import com.kh.service.entity.Labels
import com.lxj.xpopup.XPopup
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.LocatedCity

class SaleFragment : BaseFragment() {

    companion object Factory {
        /**
         * The id is stored under "ARGS_ID", which initData reads back; a null or empty id gives a
         * new draft, and any other id loads that house for editing.
         */
        fun newInstance(id: String?): SaleFragment {
            val bundle = Bundle()
            bundle.putString("ARGS_ID", id)
            val fragment = SaleFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays null until initData binds rootView; every refresh uses ?. so an edit made before
     * binding changes only the draft.
     */
    private var mBinding: FragmentHouseSaleBinding? = null

    /**
     * Assigned in initData only when the host is CreateHouseActivity or EditHouseActivity; under
     * any other host, the first access throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: HouseCreateViewModel

    /**
     * Stays null until startLocation runs; the listener uses it to stop the helper and onDestroy
     * uses it to unregister.
     */
    private var locationService: LocationHelper? = null

    /**
     * The three request codes tell onActivityResult which child activity returned a result.
     */
    private val searchRequestCode = 1001

    private val doorRequestCode = 1002

    private val clientRequestCode = 1003

    /**
     * Handles one fix: it stops the helper at once, copies the address fields into a BdLocalInfo,
     * saves it, then reports the city to the picker.
     */
    private val locationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            locationService?.stop()
            val bdLocalInfo = BdLocalInfo()
            bdLocalInfo.lat = location.latitude
            bdLocalInfo.lng = location.longitude
            bdLocalInfo.province = location.province
            bdLocalInfo.city = location.city
            bdLocalInfo.cityCode = location.cityCode
            bdLocalInfo.district = location.district
            bdLocalInfo.town = location.town
            bdLocalInfo.street = location.street
            bdLocalInfo.addr = location.addrStr
            ServicePrefs.saveLocalInfo(bdLocalInfo)

            // This passes the located city to the picker opened by pickCityWithLocation, with the
            // constant 132; requireActivity throws if the fragment is detached when the fix
            // arrives.
            CityPicker.from(requireActivity())
                .locateComplete(
                    LocatedCity(
                        location.city,
                        location.province,
                        location.cityCode
                    ), 132
                )
        }
    }

    /**
     * Both popups are built lazily on first use and reused; each show sets a new listener that
     * replaces the one before.
     */
    private var frameTypePopup: FrameTypePopup? = null

    private var labelPopup: LabelPopup? = null

    private fun showFrameTypePopup() {
        if (frameTypePopup == null)
            frameTypePopup = FrameTypePopup(requireContext())
        frameTypePopup?.setClickListener(object :
            FrameTypePopup.OnFrameTypeSelectListener {
            override fun onSelected(room: String, living: String, bathroom: String) {
                // The three parts are joined with no separator, so room "2", living "1" and
                // bathroom "1" give "211".
                val frameString = "${room}${living}${bathroom}"
                mViewModel.houseDraft.value?.frameType = frameString
                // The draft was changed in place without setting the LiveData value again, so
                // reassigning the binding variable is what makes the form show the new value.
                mBinding?.viewModel = mViewModel
            }
        })
        // The popup is shown with dismissOnTouchOutside(false), so a tap outside it does not close
        // it.
        frameTypePopup?.let { popup ->
            XPopup.Builder(requireContext()).dismissOnTouchOutside(false).asCustom(popup).show()
        }
    }

    private fun showLabelPopup(list: List<LabelResp>) {
        if (labelPopup == null)
            labelPopup = LabelPopup(requireContext())
        labelPopup?.setLabelList(list)
        labelPopup?.setClickListener(object : LabelPopup.OnLabelSelectListener {
            override fun onSelected(list: HashSet<Labels>) {
                // The labels come from a HashSet, so both the keyword text and the stored list
                // follow the set's iteration order, not the order in which labels were picked.
                mViewModel.keyword.value = mViewModel.joinLabels(list, ",")
                mViewModel.houseDraft.value?.flhHouseLabelList = list.toList()

                mBinding?.viewModel = mViewModel
            }
        })
        labelPopup?.let {
            XPopup.Builder(requireContext()).dismissOnTouchOutside(false).asCustom(it).show()
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun pickCityWithLocation() {
        // The picker opens with no located city; it gets one only when a location fix calls
        // locateComplete.
        CityPicker.from(requireActivity())
            .setLocatedCity(null).setOnPickListener(object : OnPickListener {
                override fun onPick(position: Int, city: City?) {
                    LogUtils.d(city)
                    // A null city is logged and ignored, which leaves the draft's city and
                    // cityCode as they were.
                    if (city != null) {
                        //城市名称变化
                        mViewModel.houseDraft.value?.city = city.name
                        //城市Code变化
                        mViewModel.houseDraft.value?.cityCode = city.code
                        mBinding?.viewModel = mViewModel
                    }
                }

                override fun onCancel() {
                    ToastUtils.showShort("操作取消")
                }

                override fun onLocate() {
                    startLocation()
                }
            }).show()
        // Location is requested right after the picker opens; when every permission is granted,
        // startLocation runs, just as it does from the picker's onLocate callback.
        PermissionUtils.permission(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
            .rationale { activity, shouldRequest -> onPermissionRationale(activity, shouldRequest) }
            .callback { isAllGranted, granted, deniedForever, denied ->
                onLocationPermissionsResult(isAllGranted, granted, deniedForever, denied)
            }
            .theme { activity -> makeFullScreen(activity) }
            .request()
    }

    /**
     * The observers use the fragment as lifecycle owner; view? gives each IStateObserver null if
     * the view does not exist yet.
     */
    override fun initViewObservable() {
        super.initViewObservable()
        mViewModel.saleLabels.observe(
            this,
            object :
                IStateObserver<List<LabelResp>>(view?.findViewById<FormItemView>(R.id.siv_house_sale_label)) {
                override fun onDataChange(data: List<LabelResp>?) {
                    super.onDataChange(data)
                    // The label popup opens only when the loaded list is non-null, so tapping the
                    // label field does nothing visible until loadSaleLabels delivers data.
                    if (data != null) {
                        showLabelPopup(data)
                    }
                }

                override fun onReload(v: View?) {
                }
            })
        mViewModel.houseLoad.observe(
            this,
            object : IStateObserver<HouseBean>(view?.findViewById<NestedScrollView>(R.id.layout_root)) {
                override fun onDataChange(bean: HouseBean?) {
                    super.onDataChange(bean)
                    // The loaded bean, possibly null, replaces the whole draft, and the keyword is
                    // rebuilt from its label names joined by ",".
                    mViewModel.houseDraft.value = bean
                    mViewModel.keyword.value =
                        mViewModel.joinLabelNames(bean?.flhHouseLabelList, ",")
                    mBinding?.viewModel = mViewModel
                }

                override fun onReload(v: View?) {
                }
            })
        mViewModel.saveResult.observe(
            this,
            object : IStateObserver<String>(view?.findViewById<NestedScrollView>(R.id.layout_root)) {
                override fun onDataChange(data: String?) {
                    super.onDataChange(data)
                    // The returned string is not used; any delivered result shows the toast and
                    // closes the host activity.
                    ToastUtils.showShort("保存成功")
                    requireActivity().finish()
                }

                override fun onReload(v: View?) {
                }
            })
    }

    override fun getLayoutId(): Int = R.layout.fragment_house_sale

    /**
     * The order matters: the view model must be set before the draft is created or loaded, and the
     * draft must be in place before binding, so the first bind already shows it.
     */
    override fun initData() {
        val activity = activity
        if (activity is CreateHouseActivity) {
            mViewModel = activity.viewModel
        } else if (activity is EditHouseActivity) {
            mViewModel = activity.viewModel
        }

        //房源ID有无
        val houseId = arguments?.getString("ARGS_ID")
        // TextUtils.isEmpty is true for both null and "", so both cases start a fresh draft.
        if (TextUtils.isEmpty(houseId)) {
            val houseBean =
                HouseBean()
            houseBean.houseType = "resoldHouse"
            houseBean.publishStatus = "preparation"
            houseBean.houseAttribute = "sell"
            mViewModel.houseDraft.value = houseBean
        } else {
            // In edit mode the submit button is hidden, and the house is loaded by its code; the
            // result arrives through the houseLoad observer.
            requireView().findViewById<Button>(R.id.btn_house_sale).setVisibility(View.GONE)
            mViewModel.loadHouseByCode(houseId)
        }

        mBinding = DataBindingUtil.bind(rootView)
        mBinding?.viewModel = mViewModel

        requireView().findViewById<FormItemView>(R.id.siv_house_sale_city)
            .setClickListener(object : FormItemView.FormItemClickListener {
                override fun onClick() {
                    pickCityWithLocation()
                }
            })

        requireView().findViewById<FormItemView>(R.id.siv_house_sale_name)
            .setClickListener(object : FormItemView.FormItemClickListener {
                override fun onClick() {
                    // The ARouter postcard names the search screen and carries "sell" and
                    // "resoldHouse"; LogisticsCenter.completion resolves its destination class so
                    // an explicit Intent can be started from the fragment.
                    val intent = ARouter.getInstance().build("/search/HouseSearchActivity")
                        .withString("ARGS_ID", "sell")
                        .withString("ARGS_TYPE", "resoldHouse")
                    LogisticsCenter.completion(intent)
                    val targetIntent = Intent(requireContext(), intent.destination)
                    targetIntent.putExtras(intent.extras)
                    // Starting it from the fragment, not the activity, sends the result to this
                    // fragment's onActivityResult under searchRequestCode.
                    startActivityForResult(targetIntent, searchRequestCode)
                }
            })

        requireView().findViewById<FormItemView>(R.id.siv_house_sale_door)
            .setClickListener(object : FormItemView.FormItemClickListener {
                override fun onClick() {
                    val intent = Intent(requireActivity(), DoorInfoActivity::class.java)
                    startActivityForResult(intent, doorRequestCode)
                }
            })

        requireView().findViewById<FormItemView>(R.id.siv_house_sale_type)
            .setClickListener(object : FormItemView.FormItemClickListener {
                override fun onClick() {
                    showFrameTypePopup()
                }
            })
        requireView().findViewById<FormItemView>(R.id.siv_house_sale_label)
            .setClickListener(object : FormItemView.FormItemClickListener {
                override fun onClick() {
                    // The tap only starts the label load; the popup opens later, from the
                    // saleLabels observer.
                    mViewModel.loadSaleLabels()
                }
            })

        requireView().findViewById<FormItemView>(R.id.siv_house_sale_contact)
            .setRightIconClickListener(object : FormItemView.FormItemClickListener {
                override fun onClick() {
                    val intent = Intent(requireActivity(), ClientsListActivity::class.java)
                    startActivityForResult(intent, clientRequestCode)

                }
            })

        val submitView = requireView().findViewById<View>(R.id.btn_house_sale)
        // Taps go through onSingleClick, then onSubmitClick.
        submitView.onSingleClick { onSubmitClick(it) }

        // This bus observer uses the fragment as lifecycle owner; onBusEditHouse submits only when
        // the event's value is "sell".
        EventBus.get().with("BUS_EDIT_HOUSE", String::class.java).observe(this) { onBusEditHouse(it) }
    }

    @SuppressLint("ResourceAsColor")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.d(data)
        // Results other than RESULT_OK are dropped, so cancelling a child screen leaves the draft
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                searchRequestCode -> {
                    if (data != null) {
                        // If ARGS_OBJECT is missing, bean is null and the village name and
                        // coordinates are all set to null, not left as they were.
                        val bean: HouseSearchItem? = data.getParcelableExtra("ARGS_OBJECT")
                        mViewModel.houseDraft.value?.villageName = bean?.name
                        mViewModel.houseDraft.value?.latitude = bean?.latitude
                        mViewModel.houseDraft.value?.longitude = bean?.longitude

                        mBinding?.viewModel = mViewModel
                    }
                }

                doorRequestCode -> {
                    // A null title leaves the house number and the form unchanged.
                    val doorString = data?.getStringExtra("ARGS_TITLE")
                    if (doorString != null) {
                        mViewModel.houseDraft.value?.houseNumber = doorString
                        mBinding?.viewModel = mViewModel
                    }
                }

                clientRequestCode -> {
                    // Phone and name are each written only when non-null, so a record with no
                    // phone keeps the draft's earlier phone.
                    val clientsData: Clients.Record? = data?.getParcelableExtra("ARGS_OBJECT")
                    clientsData?.let {
                        it.phone?.let { mobile ->
                            mViewModel.houseDraft.value?.clientPhone = mobile
                        }
                        it.clientName?.let { name ->
                            mViewModel.houseDraft.value?.clientName = name
                        }
                        mBinding?.viewModel = mViewModel
                    }
                }
            }
        }
    }


    private fun onSubmitClick(view: View) {
        // Only posts to "KEY_BUS_SALE"; the value is a fresh random number on each tap and is not
        // read in this fragment.
        EventBus.get().with<Double>("KEY_BUS_SALE").postValue(Math.random())

    }

    private fun onBusEditHouse(data: String?) {
        // TextUtils.equals handles null, so a null event is simply ignored.
        if (TextUtils.equals(data, "sell")) {
            mViewModel.submitHouseEdit(mViewModel.houseDraft.value)
        }
    }

    private fun onPermissionRationale(
        activity: UtilsTransActivity,
        shouldRequest: PermissionUtils.OnRationaleListener.ShouldRequest
    ) {
        // Asks again, so a permission denied before can still be granted.
        shouldRequest.again(true)
    }

    /**
     * Only the all-granted case does anything; partly or permanently denied permissions leave
     * location off, with no message.
     */
    private fun onLocationPermissionsResult(
        isAllGranted: Boolean,
        granted: List<String>,
        deniedForever: List<String>,
        denied: List<String>
    ) {
        if (isAllGranted) {
            startLocation()
        }
    }

    /**
     * Used as the theme callback, so the permission request screen is shown full screen.
     */
    private fun makeFullScreen(activity: Activity) {
        ScreenUtils.setFullScreen(activity)
    }

    /**
     * Each call fetches the helper again and registers the same listener before starting it; a
     * helper that returns null leaves location off.
     */
    private fun startLocation() {
        locationService = MapApp.getLocationService()
        locationService?.let { helper ->
            helper.registerListener(locationListener)
            helper.start()
        }
    }

    override fun onReady() {
    }

    /**
     * If location never started, locationService is null and the unregister call is skipped.
     */
    override fun onDestroy() {
        // The helper's client is shared: a closed form's listener must not get the next fix.
        locationService?.unregisterListener(locationListener)
        super.onDestroy()
    }


}
