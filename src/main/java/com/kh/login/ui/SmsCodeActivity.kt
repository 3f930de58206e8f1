/*
 * Shows the SMS-code screen for the phone number passed in the intent, keeps a 60-second resend
 * cooldown, and sends the entered code to LoginViewModel. initData registers the observers in
 * observeData before any request can start, so no result is missed. The cooldown start time is
 * kept in KvStore under SP_KEY_SMS_LAST_TIME, so reopening the screen resumes the remaining time.
 * Both login observers run the same steps: save the response and its token, post it on the
 * KEY_BUS_LOGIN bus, then call loginIm.
 */
package com.kh.login.ui

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import cc.taylorzhang.singleclick.onSingleClick
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.kh.common.base.BaseActivity
import com.kh.common.network.net.IStateObserver
import com.kh.common.support.EventBus
import com.kh.common.utils.KvStore
import com.kh.common_ui.vcedittext.VerificationInput
import com.kh.login.R
import com.kh.login.vm.LoginViewModel
import com.kh.service.entity.LoginResp
import kotlinx.android.synthetic.main.activity_sms_code.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

/**
 * 登录短信验证码
 */
class SmsCodeActivity : BaseActivity() {
    /**
     * Held so onDestroy can cancel it; each call to startCountDown cancels the previous timer.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Supplied by Koin's viewModel delegate; it is created lazily on first use in observeData.
     */
    private val viewModel:LoginViewModel by viewModel()

    override fun getLayoutId(): Int {
        return R.layout.activity_sms_code
    }

    /**
     * Drives the resend button with one-second ticks: the button stays disabled while counting and
     * re-enables on finish.
     */
    private fun startCountDown(millis: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59,500 ms left shows as 59s.
                val seconds = millisUntilFinished / 1000
                tv_sms_send.text = "$seconds"+"s 后重新获取"
                tv_sms_send.isEnabled = false
            }

            override fun onFinish() {
                tv_sms_send?.text = "重新获取"
                tv_sms_send?.isEnabled =true
            }
        }.apply { start() }
    }

    /**
     * Used both for a fresh countdown and to work out how much of the cooldown remains at startup.
     */
    val resendIntervalMillis = 60 * 1000L // 60s

    private fun observeData() {
        viewModel.smsSendResult.observe(this,object :IStateObserver<String>(null){
            override fun onDataChange(data: String?) {
                // The timestamp is stored before the countdown restarts, so initData can resume
                // from it.
                KvStore.put("SP_KEY_SMS_LAST_TIME",TimeUtils.getNowMills())
                startCountDown(resendIntervalMillis)
            }

            override fun onReload(v: View?) {
            }

        })
        viewModel.loginResult.observe(this,object :IStateObserver<LoginResp>(null){
            override fun onDataChange(data: LoginResp?) {
                if (data != null) {
                    KvStore.put("SP_KEY_USER_LOGIN",data)
                    KvStore.put("SP_KEY_TOKEN",data.token)
                    EventBus.get().with<LoginResp>("KEY_BUS_LOGIN").postValue(data)
                    // Logs in to chat, then opens /main/MainActivity.
                    loginIm(data.userInfo.id, data.userInfo.password)
                }
            }

            override fun onReload(v: View?) {
            }

        })
        viewModel.bindLoginResult.observe(this,object :IStateObserver<LoginResp>(null){
            override fun onDataChange(data: LoginResp?) {
                LogUtils.d(data)
                if (data != null) {
                    KvStore.put("SP_KEY_USER_LOGIN",data)
                    KvStore.put("SP_KEY_TOKEN",data.token)
                    EventBus.get().with<LoginResp>("KEY_BUS_LOGIN").postValue(data)
                    // Logs in to chat, then opens /main/MainActivity.
                    loginIm(data.userInfo.id, data.userInfo.password)
                }
            }

            override fun onReload(v: View?) {
            }

        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        LogUtils.d(intent.extras)
        observeData()
        val phone = intent.extras?.getString("ARGS_PHONE")
        tv_sms_phone.text = phone

        // --- 发送按钮 60秒倒计时限制 ---
        val lastTime = KvStore.getLong("SP_KEY_SMS_LAST_TIME", 0L)
        // The absolute gap in milliseconds between the stored time and now, so the sign of the
        // span does not matter.
        val timePass = abs(TimeUtils.getTimeSpanByNow(lastTime, TimeConstants.MSEC))


        // For example, a code sent 20,000 ms ago gives timePass 20000, which is in range, so the
        // countdown runs for 40,000 ms. A missing timestamp, a gap under 1 s, or a gap of 60 s or
        // more takes the else branch.
        if (lastTime != 0L && timePass in 1000L until resendIntervalMillis) {
            startCountDown(resendIntervalMillis - timePass)
        } else {
            // Resets the timestamp to now and starts a full 60-second countdown; this branch sends
            // no request.
            KvStore.put("SP_KEY_SMS_LAST_TIME",TimeUtils.getNowMills())
            startCountDown(resendIntervalMillis)
        }
        vcet_sms.setOnVerificationCodeChangedListener(object : VerificationInput.OnVerificationCodeChangedListener {
            override fun onInputCompleted(text: CharSequence?) {
                val code = text.toString()
                // Empty input makes no request.
                if (!TextUtils.isEmpty(code)){
                    KeyboardUtils.hideSoftInput(this@SmsCodeActivity)

                    val loginType = intent.extras?.getString("ARGS_TYPE")

                    // With no ARGS_TYPE, or a type that matches neither branch below, no request
                    // is made.
                    loginType ?: return
                    when{
                        TextUtils.equals("TYPE_LOGIN", loginType) -> {
                            // phone!! throws if ARGS_PHONE was absent from the intent.
                            viewModel.loginBySmsCode(phone!!,code)
                        }
                        TextUtils.equals("TYPE_LOGIN_BINDING", loginType) -> {
                            // The id may be null; it is passed through unchanged.
                            val openId = intent.extras?.getString("ARGS_ID")
                            viewModel.loginWithCaptcha(phone!!,code,openId)
                        }
                    }

                }

            }

            override fun onCodeChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        tv_sms_send.onSingleClick {
            // onSingleClick drops rapid repeat taps, and onTick keeps the button disabled during
            // the cooldown.
            viewModel.sendSmsCode(phone!!)
        }
        vcet_sms.setFocusable(true)
        vcet_sms.setFocusableInTouchMode(true)
        vcet_sms.requestFocus()
        // Keeps the keyboard open so the code can be typed straight into the focused input.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

    }

    override fun onDestroy() {
        // Stops the timer so its callbacks no longer update the views after the screen is
        // destroyed.
        countDownTimer?.cancel()
        super.onDestroy()
    }

}
