/*
 * Lets the user edit a profile introduction of at most 100 characters and save it. initData fills
 * the field from the ARGS_TITLE extra, sets up the counter, the length cap and the submit button,
 * and starts observing viewModel.saveResult. Submitting trims the text, collapses runs of blank
 * lines, stores it as resume on the saved login's userInfo, and saves it through the view model. A
 * result on saveResult shows a toast, posts to KEY_USERINFO_REFRESH and closes the screen.
 */
package com.kh.your.ui.info

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.service.ServicePrefs
import com.kh.your.R
import com.kh.your.vm.YourViewModel
import java.util.regex.Pattern
import kotlinx.android.synthetic.main.activity_introduction.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class IntroductionActivity : BaseActivity() {

    private val viewModel:YourViewModel by viewModel()

    override fun getLayoutId(): Int = R.layout.activity_introduction

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("修改简介")
        val title = intent.getStringExtra("ARGS_TITLE")
        // Observation starts here, before the submit button is bound, so no save can be triggered
        // before the observer exists.
        observeUpdateResult()
        if (title != null) {
            et_introduction_content.setText(title)
            // Puts the cursor after the prefilled text so typing continues at the end.
            et_introduction_content.setSelection(title.length)
            updateCountText(title)
        }

        btn_introduction_submit.onSingleClick {
            KeyboardUtils.hideSoftInput(this@IntroductionActivity)
            this.submitIntroduction()
        }

        et_introduction_content.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Limit the introduction to 100 characters
                if (s.length > 100) {
                    // Deleting inside afterTextChanged fires this callback again. On that second
                    // pass the length is exactly 100, so it only updates the counter. For example,
                    // pasting text that brings the length to 120 drops the last 20 characters.
                    s.delete(100, s.length)
                }
                this@IntroductionActivity.updateCountText(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    // Collapses runs of blank lines into a single empty line
    fun collapseBlankLines(text: String): String {
        // Empty input returns an empty string without running the regex.
        var inputStr = ""
        if (!TextUtils.isEmpty(text)) {
            // A line break followed by one or more whitespace-only lines becomes one CRLF blank
            // line. For example, "a\n\n\nb" becomes "a\r\n\r\nb", while a single "\n" is left as
            // is.
            inputStr = Pattern.compile("(\r?\n(\\s*\r?\n)+)").matcher(text).replaceAll("\r\n\r\n")
        }
        return inputStr
    }

    private fun submitIntroduction() {
        val loginResp = ServicePrefs.getLoginResp()
        // With no stored login response or userInfo, submitting does nothing and shows no message.
        loginResp?.let {
            val userInfo = it.userInfo
            userInfo?.let { bean ->

                val input = et_introduction_content.text.toString()

                val content = input.trim()

                // Whitespace-only input trims to empty and only shows a toast, so nothing is
                // saved.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入内容")
                } else {
                    bean.resume = collapseBlankLines(content)
                    viewModel.saveUserInfo(bean)
                }
            }
        }
    }

    private fun updateCountText(text: String) {
        val length = text.length
        // An empty field shows the limit hint. Ten characters show "10/100".
        tv_introduction_count.text = if (length <= 0) "100字以内" else "$length/100"
    }

    private fun observeUpdateResult() {
        viewModel.saveResult.observe(this, object : IStateObserver<String>(rootView) {
            override fun onDataChange(data: String?) {
                ToastUtils.showShort(data)
                // Posts a new random number on each success instead of a fixed payload.
                EventBus.get().with("KEY_USERINFO_REFRESH").postValue(Math.random())
                finish()
            }

            override fun onReload(v: View?) {
                // A reload repeats the submit with the field's current text.
                submitIntroduction()
            }

        })
    }


}
