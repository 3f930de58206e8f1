/*
 * Changes the account's phone number in two stages on one screen: the current number is first
 * verified with an SMS code through checkOldPhone, and when checkPhoneResult reports success the
 * same fields are cleared and relabelled so the next submit goes to bindNewPhone instead.
 * isCheckingOldPhone is the shared stage flag, read by the submit click and by the SMS-sent
 * observer. Each successful send stores its time in KvStore and starts a 60-second countdown that
 * locks the send button, while checkTimer resumes only the old-stage countdown when the screen
 * opens. A successful bind posts on the KEY_USERINFO_REFRESH channel and closes the screen.
 */
package com.kh.login.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.RegexUtils
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.common.utils.KvStore
import com.kh.login.R
import com.kh.login.vm.LoginViewModel
import kotlinx.android.synthetic.main.activity_info_phone.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

@Route(path = "/login/AlterPhoneActivity")
class AlterPhoneActivity : BaseActivity() {

    /**
     * Provides the send, check and bind calls plus the three results observed in observeViewModel.
     */
    private val viewModel by viewModel<LoginViewModel>()
    /**
     * Cancelled when the old number is verified and in onDestroy, so its callbacks stop updating
     * the send button.
     */
    private var timer: CountDownTimer? = null

    // 用于控制 UI 状态：true = 校验旧手机号阶段, false = 绑定新手机号阶段
    private var isCheckingOldPhone = true
    /**
     * 60,000 ms: the resend lockout length and the upper bound checkTimer uses to decide whether a
     * stored send time is still counting down.
     */
    val COUNT_DOWN_MILLIS = 1000 * 60L

    override fun getLayoutId(): Int = R.layout.activity_info_phone

    override fun initData(savedInstanceState: Bundle?) {
        LogUtils.d(intent.extras)
        // Observers are attached before any click handler can start a request.
        observeViewModel()
        // 检查初始状态（如果从外部传入了旧手机号，直接展示并允许验证）
        intent.extras?.getString("ARGS_PHONE")?.let {
            et_phone_alter_num.setText(it)
            et_phone_alter_num.setSelection(it.length)
            // The watcher is added only after this setText, so it does not fire here and the
            // button must be enabled directly.
            btn_phone_alter_submit.isEnabled = true
        }
        // 监听手机号输入框
        et_phone_alter_num.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val phone = s.toString().trim()
                val isValid = RegexUtils.isMobileExact(phone)
                // Only the number is checked here; an empty code is rejected by the submit
                // handler.
                btn_phone_alter_submit.isEnabled = isValid
            }
        })
        // Runs once at start, before the user can send again.
        checkTimer()
        tv_phone_send.onSingleClick {
            val phone = et_phone_alter_num.text.toString().trim()
            // Sends to whatever number is in the field, so after the stage switch it targets the
            // new number.
            if (RegexUtils.isMobileExact(phone)) {
                viewModel.sendSmsCode(phone)
            } else {
                ToastUtils.showShort("请输入正确的手机号")
            }
        }
        // 点击绑定/验证按钮
        btn_phone_alter_submit.onSingleClick {
            KeyboardUtils.hideSoftInput(this@AlterPhoneActivity)
            val phone = et_phone_alter_num.text.toString().trim()
            val code = et_phone_alter_code.text.toString().trim()

            if (!RegexUtils.isMobileExact(phone)) {
                ToastUtils.showShort("请输入正确的手机号")
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("请输入验证码")
            } else {
                // The same inputs go to a different call depending on the stage flag, which only
                // the checkPhoneResult observer changes.
                if (isCheckingOldPhone) {
                    // 阶段1：验证旧手机号
                    viewModel.checkOldPhone(phone, code)
                } else {
                    // 阶段2：设置新手机号
                    viewModel.bindNewPhone(phone, code)
                }
            }
        }
    }

    private fun observeViewModel() {
        viewModel.smsSendResult.observe(this, object : IStateObserver<String>(rootView) {
            override fun onReload(v: View?) {}

            // The send time is kept under a separate key per stage, so the two stages do not share
            // one stored value.
            override fun onDataChange(data: String?) {
                // Reads the stage flag at the time the result arrives, so the timestamp lands
                // under the old or new key accordingly.
                val now = TimeUtils.getNowMills()
                if (isCheckingOldPhone) {
                    KvStore.put("SP_KEY_SMS_LAST_TIME_OLD", now)
                } else {
                    KvStore.put("SP_KEY_SMS_LAST_TIME_NEW", now)
                }
                // A fresh send always locks the button for the full 60 seconds.
                startTimer(COUNT_DOWN_MILLIS)
            }
        })
        // 监听【旧手机号验证】结果
        viewModel.checkPhoneResult.observe(this, object : IStateObserver<String>(rootView) {
            override fun onReload(v: View?) {}

            override fun onDataChange(data: String?) {
                ToastUtils.showShort(data)
                // Cancelling stops onFinish from ever running, so the button is re-enabled and
                // relabelled here by hand, letting a code be requested for the new number at once.
                timer?.cancel()
                tv_phone_send.isEnabled = true
                // 旧号验证成功，切换状态为：绑定新号阶段
                isCheckingOldPhone = false
                // 清空输入框和倒计时状态
                et_phone_alter_num.setText("")
                et_phone_alter_code.setText("")
                // 动态修改页面 UI
                tv_phone_alter_title.text = "绑定新手机号"
                til_phone_alter_num.hint = "新手机号"
                tv_phone_send.text = "获取验证码"
                btn_phone_alter_submit.text = "绑定"
                tv_phone_alter_help.visibility = View.GONE
                et_phone_alter_num.requestFocus()
                // 注意：这里不需要再弹窗或关闭页面，用户需要继续输入新手机号
            }
        })
        // 监听【新手机号绑定】结果
        viewModel.bindPhoneResult.observe(this, object : IStateObserver<String>(rootView) {
            override fun onReload(v: View?) {}

            override fun onDataChange(data: String?) {
                LogUtils.d(data)
                // Math.random() supplies a Double payload for the KEY_USERINFO_REFRESH post;
                // nothing on this screen reads the value.
                EventBus.get().with<Double>("KEY_USERINFO_REFRESH").postValue(Math.random())
                finish()
            }
        })
    }

    override fun onDestroy() {
        // Cancelled before super so no tick can update views after the activity is torn down.
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * 倒计时
     */
    private fun startTimer(millisInFuture: Long) {
        // Ticks every 1000 ms; the button stays disabled until onFinish.
        timer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onFinish() {
                tv_phone_send.text = "重新获取"
                tv_phone_send.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors, e.g. 59,999 ms left shows 59.
                val seconds = millisUntilFinished / 1000
                tv_phone_send.text = "$seconds" + "s 后重新获取"
                tv_phone_send.isEnabled = false
            }
        }
        timer?.start()
    }

    // 上次发送验证码后倒计时未结束时，继续剩余的倒计时
    private fun checkTimer() {
        // Only the old-stage key is read; the default 0 means no code was sent.
        val timestamp = KvStore.getLong("SP_KEY_SMS_LAST_TIME_OLD", 0)
        // Elapsed time since the stored send, made positive; e.g. a send 20,000 ms ago gives diff
        // 20,000.
        val diff = abs(TimeUtils.getTimeSpanByNow(timestamp, TimeConstants.MSEC))
        // Resumes only if between 1 second and 60 seconds have passed; with diff 20,000 the
        // countdown restarts at 40,000 ms.
        if (timestamp != 0L && diff in 1000L until COUNT_DOWN_MILLIS) {
            startTimer(COUNT_DOWN_MILLIS - diff)
        }
    }
}
