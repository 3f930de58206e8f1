/*
 * Collects a phone number to bind, checks its format, requests an SMS code and then opens
 * SmsCodeActivity with the number, the incoming ARGS_ID and the TYPE_LOGIN_BINDING type. The
 * button and the keyboard send or Enter action both go through submitPhone. The validated number
 * is kept in the phone field between the request and the asynchronous result, because the observer
 * builds its bundle from that field.
 */
package com.kh.login.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.RegexUtils
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.login.R
import com.kh.login.vm.LoginViewModel
import kotlinx.android.synthetic.main.activity_binding_phone.*
import navigation.ActivityNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel

class BindingPhoneActivity : BaseActivity() {

    private val viewModel by viewModel<LoginViewModel>()

    private fun observeResult() {
        viewModel.smsSendResult.observe(this, object : IStateObserver<String>(null) {

            override fun onReload(v: View?) {}

            // A failure with status 1001 still leads to the code screen with the same bundle as
            // success; any other failure only shows the message.
            override fun onFail(status: Int, msg: String) {
                ToastUtils.showShort(msg)
                if (status == 1001) {
                    val bundle = Bundle()
                    // phone was set by submitPhone just before the request that produced this
                    // result.
                    bundle.putString("ARGS_PHONE", phone)
                    bundle.putString("ARGS_ID", intent.extras?.getString("ARGS_ID"))
                    bundle.putString("ARGS_TYPE", "TYPE_LOGIN_BINDING")
                    ActivityNavigator.start(this@BindingPhoneActivity, SmsCodeActivity::class.java, bundle)
                }
            }

            override fun onDataChange(data: String?) {
                val bundle = Bundle()
                bundle.putString("ARGS_PHONE", phone)
                bundle.putString("ARGS_ID", intent.extras?.getString("ARGS_ID"))
                bundle.putString("ARGS_TYPE", "TYPE_LOGIN_BINDING")
                ActivityNavigator.start(this@BindingPhoneActivity, SmsCodeActivity::class.java, bundle)
            }
        })
    }

    override fun getLayoutId() = R.layout.activity_binding_phone

    override fun initData(savedInstanceState: Bundle?) {
        observeResult()
        tie_binding_phone.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val phone = s.toString()
                // Any non-empty text enables the button; the number's format is checked only on
                // submit.
                btn_binding_phone.isEnabled = !TextUtils.isEmpty(phone)
            }
        })
        btn_binding_phone.onSingleClick { onNextClick(it) }
        tie_binding_phone.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
            ) {
                val phone = tie_binding_phone.text.toString().trim()
                submitPhone(phone)
            }
            // Returning false leaves the action unconsumed, so default editor handling still runs.
            return@setOnEditorActionListener false
        }
    }

    /**
     * The last number that passed validation; null until the first valid submit.
     */
    private var phone: String? = null
    private fun onNextClick(view: View) {
        val phone = tie_binding_phone.text.toString().trim()
        submitPhone(phone)
    }

    private fun submitPhone(phone: String) {
        if (RegexUtils.isMobileExact(phone)) {
            // Qualified so the field, not the same-named parameter, receives the value.
            this@BindingPhoneActivity.phone = phone
            viewModel.sendSmsCode(phone)
        } else {
            ToastUtils.showShort("手机号码错误")
        }
    }
}
