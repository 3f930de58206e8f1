/*
 * Routed by ARouter at /webview/WebviewActivity; initData sets the toolbar title from ARGS_TITLE
 * and loads ARGS_URL into the layout's WebView.
 */
package com.kh.common_ui.webview

import android.os.Bundle
import android.webkit.WebView
import com.alibaba.android.arouter.facade.annotation.Route
import com.kh.common.base.BaseActivity
import com.kh.common_ui.R

/**
 * 网页：ARGS_TITLE in the toolbar, ARGS_URL in the page.
 */
@Route(path = "/webview/WebviewActivity")
class WebviewActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle(intent.getStringExtra("ARGS_TITLE"))
        // A missing ARGS_URL returns early, leaving the title set and the WebView blank.
        findViewById<WebView>(R.id.web_view).loadUrl(intent.getStringExtra("ARGS_URL") ?: return)
    }
}
