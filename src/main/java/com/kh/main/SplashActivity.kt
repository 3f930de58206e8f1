/*
 * Shows a splash for a two-second CountDownTimer, then routes to MainActivity. With no saved login
 * response it goes straight there. Otherwise it turns on auto login and waits for
 * SplashViewModel's login data, moving on whether that succeeds or fails. onDestroy cancels the
 * timer, so a closed splash does not navigate.
 */
package com.kh.main

import android.os.CountDownTimer

import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeim.common.interfaceOrImplement.OnResourceParseCallback
import com.hyphenate.easeim.section.base.BaseInitActivity
import com.hyphenate.easeim.section.login.viewmodels.SplashViewModel
import com.hyphenate.util.EMLog
import com.kh.service.ServicePrefs

class SplashActivity : BaseInitActivity() {
    private var viewModel: SplashViewModel? = null
    /**
     * Set in initData and read in onDestroy, so initData must run before the activity is destroyed
     * or the read throws.
     */
    private lateinit var countDownTimer: CountDownTimer
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initData() {
        super.initData()
        viewModel = ViewModelProvider(this)[SplashViewModel::class.java]
        // Ticks every 1000 ms, but onTick does nothing; only onFinish after 2000 ms acts.
        countDownTimer = object : CountDownTimer(2000, 1000) {
            override fun onFinish() {
                val resp = ServicePrefs.getLoginResp()
                if (resp == null) {
                    ARouter.getInstance().build("/main/MainActivity").navigation()
                    finish()
                } else {
                    DemoHelper.getInstance().setAutoLogin(true)
                    startLoginObserver(resp.userInfo.id)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }.start()
    }

    override fun initSystemFit() {
        setFitSystemForTheme(false, com.hyphenate.easeim.R.color.transparent)
    }

    override fun onDestroy() {
        countDownTimer.cancel()
        super.onDestroy()
    }

    /**
     * Success and error both open MainActivity and finish the splash, so a failed login does not
     * block entry; the error path also logs the response message.
     */
    private fun startLoginObserver(userId: String?) {
        viewModel?.getLoginData()?.observe(this) { response ->
            parseResource(response, object : OnResourceParseCallback<Boolean?>(true) {
                override fun onSuccess(data: Boolean?) {
                    ARouter.getInstance().build("/main/MainActivity")
                        .navigation()
                    finish()
                }

                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    EMLog.i(
                        "TAG", "error message = " +
                                response.getMessage()
                    )
                    ARouter.getInstance().build("/main/MainActivity")
                        .navigation()
                    finish()
                }
            })
        }
    }
}
