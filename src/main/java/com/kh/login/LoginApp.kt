/*
 * Carries the @Dispatch annotation on a DispatchTemplate subclass, and its onCreate only defers to
 * the template without adding login-specific setup.
 */
package com.kh.login

import android.app.Application
import com.jay.android.dispatcher.annotation.Dispatch
import com.jay.android.dispatcher.common.DispatchItem
import com.jay.android.dispatcher.dispatch.DispatchTemplate

@Dispatch
class LoginApp:DispatchTemplate(){
    override fun onCreate(app: Application, dispatchItem: DispatchItem) {
        super.onCreate(app, dispatchItem)
    }
}
