/*
 * Opens an edit screen for one listing. It picks a sale, buy or commission fragment from the
 * ARGS_TYPE extra and passes it the ARGS_ID extra. The finish button only posts the type on
 * BUS_EDIT_HOUSE, so the actual saving is done by whichever code observes that key.
 */
package com.kh.create.ui.houseold

import android.os.Bundle
import android.view.View
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.kh.common.base.BaseActivity
import com.kh.common.support.EventBus
import com.kh.create.R
import com.kh.create.vm.HouseCreateViewModel
import kotlinx.android.synthetic.main.activity_edit_house.*
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/create/EditHouseActivity")
class EditHouseActivity : BaseActivity() {

    /**
     * Read from the intent in initData and posted unchanged when finish is tapped.
     */
    var houseType: String? = null

    val viewModel: HouseCreateViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_edit_house

    override fun initViewObservable() {
    }

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("编辑房源信息")
        // the bus keeps the last value: an earlier edit's type must not save this one
        EventBus.get().with("BUS_EDIT_HOUSE").value = null

        houseType = intent.getStringExtra("ARGS_TYPE")
        val dataId = intent.getStringExtra("ARGS_ID")
        val transaction = supportFragmentManager.beginTransaction()
        // Any other type, null included, leaves the frame empty, yet the finish button still posts
        // that type.
        when (houseType) {
            "sell" ->
                transaction.replace(R.id.frame_house_edit, SaleFragment.newInstance(dataId)).commit()
            "buy" ->
                transaction.replace(R.id.frame_house_edit, BuyFragment.newInstance(dataId)).commit()
            "service" ->
                transaction.replace(R.id.frame_house_edit, CommissionFragment.newInstance(dataId)).commit()
            else -> {
            }
        }

        tv_finish.onSingleClick { view -> onFinishClick(view) }
    }

    private fun onFinishClick(view: View) {
        // Posts houseType as read from the intent, which is null if the extra was missing.
        EventBus.get().with<String>("BUS_EDIT_HOUSE").postValue(houseType)
    }

}
