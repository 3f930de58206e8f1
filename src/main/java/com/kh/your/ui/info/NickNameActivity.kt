/*
 * Lets the user edit their nickname and save it through YourViewModel. initData fills the field
 * from the ARGS_TITLE extra, starts observing saveResult, and binds the submit button. Submitting
 * trims the input and rejects blank text with a toast. Otherwise it writes the text to the saved
 * login's userInfo and saves that. A result on saveResult shows a toast, posts to
 * KEY_USERINFO_REFRESH and finishes the activity.
 */
package com.kh.your.ui.info

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.ToastUtils
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.service.ServicePrefs
import com.kh.your.R
import com.kh.your.vm.YourViewModel
import kotlinx.android.synthetic.main.activity_nickname.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class NickNameActivity : BaseActivity() {

    private val viewModel:YourViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_nickname

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("昵称")
        val title = intent.getStringExtra("ARGS_TITLE")
        observeUpdateResult()
        if (title != null) {
            et_content.setText(title)
            // Moves the cursor to the end of the prefilled nickname.
            et_content.setSelection(title.length)
        }

        btn_submit.onSingleClick {
            submitNickName()
        }
    }

    private fun submitNickName() {
        val loginResp = ServicePrefs.getLoginResp()
        // With no stored login response or userInfo, the click has no effect and no message is
        // shown.
        loginResp?.let {
            val userInfo = it.userInfo
            userInfo?.let { bean ->

                val input = et_content.text.toString()

                // Trimming means surrounding spaces are never saved, and whitespace-only input
                // counts as empty.
                val nickName = input.trim()
                if (TextUtils.isEmpty(nickName)) {
                    ToastUtils.showShort("请输入内容")
                } else {
                    bean.nickName = nickName
                    viewModel.saveUserInfo(bean)
                }
            }
        }
    }

    private fun observeUpdateResult() {
        viewModel.saveResult
                .observe(this, object : IStateObserver<String>(rootView) {
                    override fun onDataChange(str: String?) {
                        ToastUtils.showShort(str)
                        // A random value is posted on each success instead of a fixed payload.
                        EventBus.get().with("KEY_USERINFO_REFRESH").postValue(Math.random())
                        finish()
                    }

                    override fun onReload(v: View?) {
                        // A reload resubmits whatever the field currently holds.
                        submitNickName()
                    }
                })
    }
}
