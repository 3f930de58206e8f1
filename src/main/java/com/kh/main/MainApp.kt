/*
 * When the dispatcher calls onCreate for the application, this runs the base setup first, writes a
 * debug log and then initialises DemoApplication with the app.
 */
package com.kh.main

import android.app.Application

import com.apkfuns.logutils.LogUtils
import com.hyphenate.easeim.DemoApplication
import com.jay.android.dispatcher.annotation.Dispatch
import com.jay.android.dispatcher.common.DispatchItem
import com.jay.android.dispatcher.dispatch.DispatchTemplate

@Dispatch
class MainApp : DispatchTemplate() {

    override fun onCreate(app: Application, dispatchItem: DispatchItem) {
        super.onCreate(app, dispatchItem)
        LogUtils.d("main app")
        DemoApplication.init(app)
    }
}
