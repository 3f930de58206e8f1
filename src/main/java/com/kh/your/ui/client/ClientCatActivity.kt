/*
 * Shows a read-only view of the client passed under "ARGS_OBJECT", including birthday and gender
 * text that the edit screen does not change. The more icon forwards the same object to
 * ClientAddActivity.
 */
package com.kh.your.ui.client

import android.os.Bundle
import cc.taylorzhang.singleclick.onSingleClick
import com.kh.common.base.BaseActivity
import com.kh.your.R
import com.kh.your.bean.Clients
import com.kh.your.vm.ClientsViewModel
import kotlinx.android.synthetic.main.activity_client_cat.*
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClientCatActivity : BaseActivity() {

    private val viewModel by viewModel<ClientsViewModel>()

    override fun getLayoutId(): Int {
        return R.layout.activity_client_cat
    }

    override fun initData(bundle: Bundle?) {

        // Without the extra, model is null and every row receives null.
        val model = intent.getParcelableExtra<Clients>("ARGS_OBJECT")
        sv_client_cat_name.setRightValue(model?.clientName)
        sv_client_cat_phone.setRightValue(model?.phone)
        sv_client_cat_card.setRightValue(model?.identityCard)
        sv_client_cat_birthday.setRightValue(model?.birthday)
        sv_client_cat_gender.setRightValue(model?.sex_dictText)
        sv_client_cat_addr.setRightValue(model?.locality)

        iv_more.onSingleClick {
            val bundle = Bundle()
            // A non-null object makes ClientAddActivity open in edit mode.
            bundle.putParcelable("ARGS_OBJECT", model)

            ActivityNavigator.startActivityWithBundle(
                this,
                ClientAddActivity::class.java,
                bundle
            )
        }
    }
}
