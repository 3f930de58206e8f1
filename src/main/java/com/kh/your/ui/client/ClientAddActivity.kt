/*
 * Lets the user create a client record or edit an existing one. initData reads an optional
 * Parcelable under "ARGS_OBJECT"; when it is absent a fresh Clients is used, otherwise its fields
 * prefill the four rows. On submit the row values are copied into that same object and passed to
 * viewModel.updateClient. initViewObservable watches viewModel.status, toasts the returned message
 * and closes the screen.
 */
package com.kh.your.ui.client

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.ToastUtils
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.common_ui.settingview.SettingItemView
import com.kh.your.R
import com.kh.your.bean.Clients
import com.kh.your.vm.ClientsViewModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.popup.CityPickerPopup
import com.lxj.xpopupext.listener.CityPickerListener
import kotlinx.android.synthetic.main.activity_client_add.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClientAddActivity : BaseActivity() {

    private val viewModel by viewModel<ClientsViewModel>()
    /**
     * After initData this is non-null in both modes, so the submit handler's client?.run always
     * runs.
     */
    var client: Clients? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_client_add
    }

    override fun initData(bundle: Bundle?) {
        // Null when launched without a bundle, as ClientListActivity's more icon does, which
        // selects add mode below.
        client = intent.getParcelableExtra("ARGS_OBJECT")

        if (client == null) {
            setToolbarTitle("添加客户")
            client = Clients()
        } else {
            setToolbarTitle("编辑客户")
            client?.run {
                sv_client_add_name.setRightValue(clientName)
                sv_client_add_phone.setRightValue(phone)
                sv_client_add_card.setRightValue(identityCard)
                sv_client_add_addr.setRightValue(locality)
            }
        }

        // The address is picked from the city popup rather than typed.
        sv_client_add_addr.setClickListener(object : SettingItemView.ClickListener {
            override fun onClick() {
                showCityPicker()
            }
        })

        btn_client_add.onSingleClick {
            val name = sv_client_add_name.getRightValue()
            val phone = sv_client_add_phone.getRightValue()
            val card = sv_client_add_card.getRightValue()
            val addr = sv_client_add_addr.getRightValue()
            // The toast appears only when all four values are empty; any single filled value, such
            // as a name alone, goes on to save.
            if (TextUtils.isEmpty(name)
                && TextUtils.isEmpty(phone)
                && TextUtils.isEmpty(card)
                && TextUtils.isEmpty(addr)
            ) {
                ToastUtils.showShort("请输入客户信息")
            } else {
                // The prefilled instance is mutated, so in edit mode fields this screen does not
                // show, like birthday, are sent back unchanged.
                client?.run {
                    clientName = name
                    this.phone = phone
                    identityCard = card
                    locality = addr
                    // The outcome arrives asynchronously through viewModel.status, observed in
                    // initViewObservable.
                    viewModel.updateClient(this)
                }
            }
        }
    }

    /**
     * Created on first use and reused on later taps; the listener is reassigned on each call.
     */
    private var cityPicker: CityPickerPopup? = null

    private fun showCityPicker() {
        if (cityPicker == null) {
            cityPicker = CityPickerPopup(this)
        }
        cityPicker?.setCityPickerListener(object : CityPickerListener {
            override fun onCityConfirm(province: String?, city: String?, county: String?, view: View?) {
                // Kotlin templates render null parts as "null", e.g. province A, city B, county
                // null gives "A-B-null".
                val addr = "$province-$city-$county"
                sv_client_add_addr.setRightValue(addr)
            }

            override fun onCityChange(province: String?, city: String?, county: String?) {
            }
        })
        XPopup.Builder(this)
            .asCustom(cityPicker)
            .show()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.status.observe(
            this,
            object : IStateObserver<String>(layout_client) {
                // A delivered message counts as success and closes the screen; ClientListActivity
                // reloads in onResume.
                override fun onDataChange(data: String?) {
                    super.onDataChange(data)
                    ToastUtils.showShort(data)
                    finish()
                }

                override fun onReload(v: View?) {
                }
            })
    }
}
