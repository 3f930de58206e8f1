/*
 * Shows the About screen: it fills the version row with the installed app's version name and opens
 * the site from a string resource in the webview route when its row is tapped.
 */
package com.kh.your.ui.setting

import android.os.Bundle
import cc.taylorzhang.singleclick.onSingleClick
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.AppUtils
import com.kh.common.base.BaseActivity
import com.kh.common_ui.settingview.SettingItemView
import com.kh.your.R

class AboutActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_about

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("关于我们")

        findViewById<SettingItemView>(R.id.siv_about_web).onSingleClick {
            onWebClick()
        }

        findViewById<SettingItemView>(R.id.siv_about_version).run {
            setRightValue(AppUtils.getAppVersionName())
        }
    }

    /**
     * The URL comes from the hint_web_url string resource and is passed with a fixed title to the
     * /webview/WebviewActivity route.
     */
    private fun onWebClick() {
        ARouter.getInstance()
            .build("/webview/WebviewActivity")
            .withString("ARGS_URL", resources.getString(R.string.hint_web_url))
            .withString("ARGS_TITLE", "官网")
            .navigation()
    }
}
