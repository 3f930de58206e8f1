/*
 * Drives the form for a house a client wants to buy, either new or loaded by id, writing every
 * edit into the host activity's shared view model and its houseSelection value. initData picks
 * create or edit mode from the "ARGS_ID" argument, binds the layout and wires the form rows.
 * initViewObservable then reacts to the view model's label, district, load and save results by
 * opening popups, refreshing the form or closing the screen. Edits change the HouseBean inside
 * houseSelection in place, so each edit re-assigns binding.viewModel to make the layout read the
 * new fields. City picking can start a location fix, whose listener feeds the picker and is
 * unregistered in onDestroy.
 */
package com.kh.create.ui.houseold

import android.Manifest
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
import com.apkfuns.logutils.LogUtils
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ScreenUtils
import com.kh.bdmap.MapApp
import com.kh.bdmap.service.LocationHelper
import com.kh.common.base.BaseFragment
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.common_ui.formview.FormItemView
import com.kh.create.R
import com.kh.create.bean.CityCode
import com.kh.create.bean.Clients
import com.kh.create.bean.LabelResp
import com.kh.create.databinding.FragmentHouseBuyBinding
import com.kh.create.ui.popup.CityCodePopup
import com.kh.create.ui.popup.LabelPopup
import com.kh.create.vm.HouseCreateViewModel
import com.kh.service.entity.HouseBean
import com.kh.service.entity.Labels
import com.lxj.xpopup.XPopup
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.CityPicker

class BuyFragment : BaseFragment() {

    private lateinit var viewModel: HouseCreateViewModel
    private var binding: FragmentHouseBuyBinding? = null
    private var locationService: LocationHelper? = null
    private var labelPopup: LabelPopup? = null
    private var cityPopup: CityCodePopup? = null
    /**
     * Request code for the client picker; onActivityResult ignores results that carry any other
     * code.
     */
    private val clientRequestCode = 1004

    override fun getLayoutId(): Int {
        return R.layout.fragment_house_buy
    }

    override fun initData() {
        // The view model belongs to the host activity, so both hosts and this fragment share one
        // form state. Under any other host the lateinit field stays unset, and its first use below
        // throws.
        if (activity is CreateHouseActivity) {
            viewModel = (activity as CreateHouseActivity).viewModel
        } else if (activity is EditHouseActivity) {
            viewModel = (activity as EditHouseActivity).viewModel
        }
        // 默认值
        val houseId = arguments?.getString("ARGS_ID")
        // A null or empty id means create mode: a fresh bean is preset as a resold house being
        // prepared with the "buy" attribute.
        if (TextUtils.isEmpty(houseId)) {
            val bean = HouseBean()
            bean.houseType = "resoldHouse"
            bean.publishStatus = "preparation"
            bean.houseAttribute = "buy"
            viewModel.houseSelection.value = bean
        }
        // 加载已有房源信息
        else {
            // When editing, the in-form submit button is hidden, so saving can only come through
            // the "BUS_EDIT_HOUSE" event observed below.
            view?.findViewById<Button>(R.id.btn_house_buy)!!.visibility = View.GONE
            viewModel.loadHouseById(houseId)
        }

        // Binding happens after houseSelection is set, so in create mode the layout first renders
        // the preset bean.
        binding = DataBindingUtil.bind<FragmentHouseBuyBinding>(rootView)
        binding?.viewModel = viewModel
        // 城市修改
        view?.findViewById<FormItemView>(R.id.siv_house_buy_city)!!
            .setClickListener {
                showCityPicker()
            }
        // 行政区域修改
        view?.findViewById<FormItemView>(R.id.siv_house_buy_district)!!
            .setClickListener {
                // Districts are loaded for the chosen city code; the result arrives through the
                // cityCodes observer, which opens the district popup.
                val cityCode = viewModel.houseSelection.value?.cityCode
                if (!TextUtils.isEmpty(cityCode)) {
                    viewModel.loadCityCodes(cityCode!!)
                } else {
                    ToastUtils.showShort("请选择城市")
                }
            }
        // 房源标签
        view?.findViewById<FormItemView>(R.id.siv_house_buy_label)!!
            .setClickListener {
                viewModel.loadBuyLabels()
            }
        // 委托人电话
        view?.findViewById<FormItemView>(R.id.siv_house_buy_contact)!!
            .setRightIconClickListener {
                // The picked client comes back in onActivityResult, matched by clientRequestCode.
                val intent = Intent(requireActivity(), ClientsListActivity::class.java)
                startActivityForResult(intent, clientRequestCode)
            }
        // 提交
        view?.findViewById<View>(R.id.btn_house_buy)!!
            .onSingleClick {
                // 发布事件
                EventBus.get().with("KEY_BUS_BUY").postValue(Math.random())
            }
        // 观察发布事件
        EventBus.get().with("BUS_EDIT_HOUSE", String::class.java)
            .observe(this@BuyFragment) {
                // The submit button only posts a random number on "KEY_BUS_BUY"; saving here
                // starts when "BUS_EDIT_HOUSE" delivers the string "buy". Other strings on that
                // channel are ignored.
                if (TextUtils.equals(it, "buy")) {
                    KeyboardUtils.hideSoftInput(requireActivity())
                    // Whatever bean houseSelection holds at this moment is submitted, including
                    // edits made in place by the popups and pickers.
                    viewModel.submitHouse(viewModel.houseSelection.value)
                }
            }
    }

    @SuppressLint("ResourceAsColor")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks, other request codes and empty intents are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == clientRequestCode && data != null) {
            val record = data.getParcelableExtra<Clients.Record>("ARGS_OBJECT")
            if (null != record) {
                // Each field is copied only when non-null, so a record without a phone keeps the
                // phone already in the form.
                if (null != record.phone) {
                    viewModel.houseSelection.value?.clientPhone = record.phone
                }
                if (null != record.clientName) {
                    viewModel.houseSelection.value?.clientName = record.clientName
                }
                binding?.viewModel = viewModel
            }
        }
    }

    private val locationListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
            // Location is stopped on the first fix, so one tap on the locate entry yields one
            // result for the picker.
            locationService?.stop()
            // 定位成功添加区域信息
            CityPicker.from(requireActivity())
                .locateComplete(com.zaaach.citypicker.model.LocatedCity(location.city, location.province, location.cityCode), 132)
        }
    }

    private fun startLocation() {
        // The listener is registered on the helper that MapApp returns, and onDestroy removes it
        // from there.
        locationService = MapApp.getLocationService()
        locationService?.let {
            it.registerListener(locationListener)
            it.start()
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun showCityPicker() {
        // The picker is shown at once. The permission request below runs right after, and a
        // granted request starts location without waiting for the locate tap.
        CityPicker.from(requireActivity())
            .setOnPickListener(object : OnPickListener {
                override fun onPick(position: Int, city: com.zaaach.citypicker.model.City?) {
                    LogUtils.d(city)
                    city?.let {
                        // Only the city name and code change; an earlier district choice is left
                        // as it was.
                        viewModel.houseSelection.value?.city = it.name
                        viewModel.houseSelection.value?.cityCode = it.code
                        binding?.viewModel = viewModel
                    }
                }

                override fun onCancel() {
                    ToastUtils.showShort("操作取消")
                }

                override fun onLocate() {
                    startLocation()
                }
            })
            .show()

        // If permission is refused, the rationale asks again; location starts only when every
        // requested permission is granted.
        PermissionUtils.permission(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)
            .rationale { _, shouldRequest -> shouldRequest.again(true) }
            .callback { allGranted, _, _, _ ->
                if (allGranted) {
                    startLocation()
                }
            }
            .theme { activity ->
                ScreenUtils.setFullScreen(activity)
            }
            .request()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // 标签列表
        viewModel.buyLabels.observe(this, object :
            IStateObserver<List<LabelResp>>(view?.findViewById<FormItemView>(R.id.siv_house_buy_label)) {
            override fun onReload(v: View?) {}

            // Every non-null label list opens the popup, so each tap on the label row that reloads
            // labels shows it again.
            override fun onDataChange(data: List<LabelResp>?) {
                super.onDataChange(data)
                if (null != data) {
                    showLabelPopup(data)
                }
            }
        })
        // 行政区域列表
        viewModel.cityCodes.observe(this, object :
            IStateObserver<List<CityCode>>(view?.findViewById<FormItemView>(R.id.siv_house_buy_district)) {
            override fun onReload(v: View?) {}

            override fun onDataChange(data: List<CityCode>?) {
                super.onDataChange(data)
                if (null != data) {
                    showDistrictPopup(data)
                }
            }
        })
        // 房源加载
        viewModel.houseLoad.observe(this, object : IStateObserver<HouseBean>(view?.findViewById<NestedScrollView>(R.id.layout_root)) {
            override fun onReload(v: View?) {}

            // Loaded data replaces the whole selection, and the keyword text is rebuilt from the
            // loaded label list so the label row matches the house.
            override fun onDataChange(data: HouseBean?) {
                super.onDataChange(data)
                viewModel.houseSelection.value = data
                viewModel.keyword.value = viewModel.joinLabelNames(data?.flhHouseLabelList, ",")
                binding?.viewModel = viewModel
            }
        })
        // 保存结果
        viewModel.saveResult.observe(this,
            object : IStateObserver<String>(view?.findViewById<NestedScrollView>(R.id.layout_root)) {
                override fun onReload(v: View?) {}
                override fun onDataChange(data: String?) {
                    super.onDataChange(data)
                    ToastUtils.showShort("保存成功")
                    // A successful save closes the host activity, which ends this form.
                    requireActivity().finish()
                }
            })
    }

    private fun showLabelPopup(data: List<LabelResp>) {
        // The popup is created once and reused. Its data and listener are reset on each show, so
        // the last listener always writes to the current selection.
        if (null == labelPopup) {
            labelPopup = LabelPopup(requireContext())
        }
        labelPopup?.let {
            it.setLabelList(data)
            // 回调
            it.setClickListener(object : LabelPopup.OnLabelSelectListener {
                override fun onSelected(set: HashSet<Labels>) {
                    viewModel.keyword.value = viewModel.joinLabels(set, ",")
                    // The keyword text shown in the form and the label list stored on the bean are
                    // both taken from the same selected set.
                    viewModel.houseSelection.value?.flhHouseLabelList = set.toList()
                    binding?.viewModel = viewModel
                }
            })
            XPopup.Builder(requireContext())
                .dismissOnTouchOutside(false)
                .asCustom(it)
                .show()
        }
    }

    private fun showDistrictPopup(data: List<CityCode>) {
        if (null == cityPopup) {
            cityPopup = CityCodePopup(requireContext())
        }
        cityPopup?.let {
            it.setData(data)
            // 回调
            it.setClickListener(object : CityCodePopup.OnCitySelectListener {
                // Names and codes come from the same set with no change in between, so both
                // strings list the districts in the same order.
                override fun onSelected(set: HashSet<CityCode>) {
                    val names = joinCityNames(set, ",")
                    val codes = joinCityCodes(set, ",")
                    viewModel.houseSelection.value?.district = names
                    viewModel.houseSelection.value?.district_code = codes
                    binding?.viewModel = viewModel
                }
            })
            XPopup.Builder(requireContext())
                .dismissOnTouchOutside(false)
                .asCustom(it)
                .show()
        }
    }

    /**
     * 拼接地址名称
     * @param hashSet 集合
     * @param separator 拼接符号
     */
    fun joinCityNames(hashSet: HashSet<CityCode>, separator: String): String {
        // Names are joined in the set's iteration order. For example, names "East" and "West" give
        // "East,West"; one entry gives its name alone, and an empty set gives "".
        val stringList: MutableList<String> = ArrayList()
        val iterator: Iterator<*> = hashSet.iterator()
        while (iterator.hasNext()) {
            val data = iterator.next() as CityCode
            stringList.add(data.name)
        }
        var finalString = ""
        var i = 0
        val iterator1: Iterator<*> = stringList.iterator()
        while (iterator1.hasNext()) {
            val charSequence = iterator1.next() as CharSequence
            finalString += if (i != stringList.size - 1) {
                charSequence.toString() + separator
            } else {
                charSequence.toString()
            }
            i++
        }
        // If the joined text begins with the separator, as when the first name is empty, one
        // leading character is dropped; with "," that is exactly the separator.
        if (finalString.startsWith(separator)) {
            finalString = finalString.substring(1)
        }
        return finalString
    }

    /**
     * 拼接地址编码
     * @param hashSet 集合
     * @param separator 拼接符号
     */
    fun joinCityCodes(hashSet: HashSet<CityCode>, separator: String): String {
        // Same steps as joinCityNames, but with codes: codes "101" and "102" give "101,102".
        val stringList: MutableList<String> = ArrayList()
        val iterator: Iterator<*> = hashSet.iterator()
        while (iterator.hasNext()) {
            val data = iterator.next() as CityCode
            stringList.add(data.code)
        }
        var finalString = ""
        var i = 0
        val iterator1: Iterator<*> = stringList.iterator()
        while (iterator1.hasNext()) {
            val charSequence = iterator1.next() as CharSequence
            finalString += if (i != stringList.size - 1) {
                charSequence.toString() + separator
            } else {
                charSequence.toString()
            }
            i++
        }
        if (finalString.startsWith(separator)) {
            finalString = finalString.substring(1)
        }
        return finalString
    }

    companion object {
        /**
         * Passing null or an empty id opens the form in create mode; any other id loads that house
         * for editing.
         */
        fun newInstance(houseId: String?): BuyFragment {
            val bundle = Bundle()
            bundle.putString("ARGS_ID", houseId)
            val fragment = BuyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onReady() {}

    override fun onDestroy() {
        // The helper's client is shared: a closed form's listener must not get the next fix.
        locationService?.unregisterListener(locationListener)
        super.onDestroy()
    }
}
