/*
 * Settings screen that wires five rows to click handlers, two of which open confirmation popups.
 * Each popup is created once, kept in a field and reused, and every show re-applies its title,
 * content and click listener before handing the same instance to XPopup. The service popup asks
 * for the CALL_PHONE permission and dials the hotline once it is granted. The logout popup clears
 * the stored login and token entries, broadcasts a logout event and closes this screen.
 */
package com.kh.your.ui.setting

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import cc.taylorzhang.singleclick.onSingleClick
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.kh.common.base.BaseActivity
import com.kh.common.support.EventBus
import com.kh.common.utils.KvStore
import com.kh.your.R
import com.kh.your.ui.widget.PromptPopup
import com.lxj.xpopup.XPopup
import navigation.ActivityNavigator

class YourSettingActivity : BaseActivity() {
    /**
     * Both popups are built lazily on first use and then reused, so each stays null until its row
     * is first tapped.
     */
    private var logoutPopup: PromptPopup? = null
    private var servicePopup: PromptPopup? = null

    override fun getLayoutId() = R.layout.activity_your_setting

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("系统设置")
        findViewById<TextView>(R.id.tv_your_setting_cache).onSingleClick {
            onCacheClick()
        }
        findViewById<TextView>(R.id.tv_your_setting_kf).onSingleClick {
            onServiceClick()
        }
        findViewById<TextView>(R.id.tv_your_setting_version).onSingleClick {
            onVersionClick()
        }
        findViewById<TextView>(R.id.tv_your_setting_about).onSingleClick {
            onAboutClick()
        }
        findViewById<TextView>(R.id.tv_your_setting_exit).onSingleClick {
            onExitClick()
        }
    }

    /**
     * 清除缓存
     */
    private fun onCacheClick() {
    }

    /**
     * 客服热线
     */
    private fun onServiceClick() {
        showServicePopup()
    }

    /**
     * 版本更新
     */
    private fun onVersionClick() {
    }

    /**
     * 关于我们
     */
    private fun onAboutClick() {
        ActivityNavigator.start(this, AboutActivity::class.java)
    }

    /**
     * 退出登录
     */
    private fun onExitClick() {
        showLogoutPopup()
    }

    private fun showServicePopup() {
        if (servicePopup == null) {
            servicePopup = PromptPopup(this)
        }
        servicePopup?.run {
            val title = resources.getString(R.string.hint_popup_kf)
            withTitle(title)
            val tel = resources.getString(R.string.hint_web_tel)
            withContent("客服热线：$tel")
            setPopupItemClickListener(object : PromptPopup.PromptClickListener {
                override fun onClick() {
                    // The permission is requested only when the user confirms, not when the popup
                    // opens; a rationale request re-asks at once through again(true).
                    PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                        .rationale { _, shouldRequest -> shouldRequest.again(true) }
                        .callback(object : PermissionUtils.FullCallback {
                            // Lint cannot see the runtime grant, so the check is suppressed here;
                            // the call only happens inside onGranted.
                            @SuppressLint("MissingPermission")
                            override fun onGranted(permissionsGranted: MutableList<String>) {
                                PhoneUtils.call(tel)
                                dismiss()
                            }

                            override fun onDenied(
                                permissionsDeniedForever: MutableList<String>,
                                permissionsDenied: MutableList<String>
                            ) {
                                // On denial the popup stays open, so the user can confirm again
                                // and start a new request.
                                ToastUtils.showShort("权限不足,请重新授权")
                            }
                        })
                        .theme { activity ->
                            ScreenUtils.setFullScreen(activity)
                        }
                        .request()
                }

            })
            // Outside touches are ignored, so only the popup's own actions close it.
            XPopup.Builder(this@YourSettingActivity)
                .dismissOnTouchOutside(false)
                .asCustom(servicePopup).show()
        }
    }

    private fun showLogoutPopup() {
        if (logoutPopup == null) {
            logoutPopup = PromptPopup(this)
        }
        logoutPopup?.run {
            withTitle("确定要退出登录吗?")
            withContent("退出")
            withContentColor(Color.RED)
            setPopupItemClickListener(object : PromptPopup.PromptClickListener {
                override fun onClick() {
                    KvStore.remove("SP_KEY_USER_LOGIN")
                    KvStore.remove("SP_KEY_TOKEN")
                    // A fresh Math.random() value is posted each time, so repeated logouts do not
                    // send the bus the same value twice.
                    EventBus.get().with("KEY_BUS_LOGOUT")
                        .postValue(Math.random())
                    dismiss()
                    // The stored entries are removed before the event is posted and the screen is
                    // finished, so anything handling the event already finds the login and token
                    // gone.
                    finish()
                }
            })
            XPopup.Builder(this@YourSettingActivity)
                .dismissOnTouchOutside(false)
                .asCustom(logoutPopup)
                .show()
        }
    }
}
