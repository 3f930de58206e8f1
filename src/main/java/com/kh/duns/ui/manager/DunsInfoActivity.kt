/*
 * Shows an organization's details in read-only form. initData first locks editing, then copies the
 * "ARGS_ID" extra into the view model's dunsId. It then registers an observer on dunsInfo and only
 * after that calls loadDunsInfo, so the loaded data fills the two text fields and four setting
 * rows. setEditing toggles whether the name and introduction fields accept focus and show hints;
 * the address, contact and phone rows stay locked either way.
 */
package com.kh.duns.ui.manager

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.common_ui.settingview.SettingItemView
import com.kh.duns.R
import com.kh.duns.bean.DunsInfo
import com.kh.duns.vm.DunsInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 机构信息
 *
 */
class DunsInfoActivity : BaseActivity() {

    /**
     * Koin supplies this view model, scoped to this activity and not shared with ManagerFragment's
     * instance.
     */
    private val viewModel: DunsInfoViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.activity_duns_info
    }

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("机构信息")
        // Runs before any data arrives, so both text fields start unfocusable with empty hints.
        setEditing(false)
        // Null when the extra is absent; the value is passed to the view model unchanged.
        val dunsId = intent.getStringExtra("ARGS_ID")
        viewModel.dunsId.value = dunsId

        viewModel.dunsInfo.observe(this, object : IStateObserver<DunsInfo>(rootView) {
            override fun onDataChange(info: DunsInfo?) {
                // A null payload leaves every field as it was.
                info ?: return
                findViewById<EditText>(R.id.et_duns_info_name).setText(info.organizationName)
                findViewById<EditText>(R.id.et_duns_info_comment)
                    .setText(info.introduce)
                // The area row is filled here, but setEditing never changes its edit state.
                findViewById<SettingItemView>(R.id.sv_duns_info_area)
                    .setRightValue(info.area)
                findViewById<SettingItemView>(R.id.sv_duns_info_addr)
                    .setRightValue(info.detailedAddress)
                findViewById<SettingItemView>(R.id.sv_duns_info_name)
                    .setRightValue(info.linkman)
                findViewById<SettingItemView>(R.id.sv_duns_info_phone)
                    .setRightValue(info.linkPhone)
            }

            override fun onReload(v: View?) {
            }
        })

        // The load starts only after the observer above is registered.
        viewModel.loadDunsInfo()
    }

    /**
     * true makes both EditTexts focusable in touch mode, requests focus on them and sets their
     * hints; false removes focusability and clears the hints.
     */
    fun setEditing(isEdit: Boolean) {
        findViewById<EditText>(R.id.et_duns_info_name).isFocusable = isEdit
        findViewById<EditText>(R.id.et_duns_info_name).isFocusableInTouchMode = isEdit
        if (isEdit) {
            findViewById<EditText>(R.id.et_duns_info_name).requestFocus()
            findViewById<EditText>(R.id.et_duns_info_name).hint = "请输入机构名称"
        } else {
            findViewById<EditText>(R.id.et_duns_info_name).hint = ""
        }

        findViewById<EditText>(R.id.et_duns_info_comment).isFocusable = isEdit
        findViewById<EditText>(R.id.et_duns_info_comment).isFocusableInTouchMode = isEdit
        if (isEdit) {
            // This runs after the name field's requestFocus, so when editing starts focus ends on
            // the introduction field.
            findViewById<EditText>(R.id.et_duns_info_comment).requestFocus()
            findViewById<EditText>(R.id.et_duns_info_comment).hint = "请输入"
        } else {
            findViewById<EditText>(R.id.et_duns_info_comment).hint = ""
        }

        // Address, contact and phone are never editable here
        findViewById<SettingItemView>(R.id.sv_duns_info_addr).setRightCanEdit(false)
        findViewById<SettingItemView>(R.id.sv_duns_info_name).setRightCanEdit(false)
        findViewById<SettingItemView>(R.id.sv_duns_info_phone).setRightCanEdit(false)
    }
}
