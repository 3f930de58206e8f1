/*
 * Registers the message module with the dispatcher for application startup; its onCreate only
 * hands off to the template's own handling.
 */
package com.kh.msg

import android.app.Application
import com.jay.android.dispatcher.annotation.Dispatch
import com.jay.android.dispatcher.common.DispatchItem
import com.jay.android.dispatcher.dispatch.DispatchTemplate

@Dispatch
class MsgApp : DispatchTemplate() {
    override fun onCreate(app: Application, dispatchItem: DispatchItem) {
        super.onCreate(app, dispatchItem)
    }
}
