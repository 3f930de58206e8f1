/*
 * Shows the EaseUI conversation list under a fixed toolbar title, using the same layout and
 * container as ChatActivity.
 */
package com.kh.msg.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment
import com.kh.common.base.BaseActivity
import com.kh.msg.R

@Route(path = "/msg/ChatRecordActivity.kt")
class ChatRecordActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_chat_record
    }

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle("咨询记录")
        val transaction = supportFragmentManager.beginTransaction()
        // The "record" tag lets an existing list fragment be attached again rather than
        // duplicated. A fresh fragment gets no arguments, unlike the chat screen.
        supportFragmentManager.findFragmentByTag("record")?.let {
            transaction.attach(it)
        } ?: run {
            EaseConversationListFragment().let {
                transaction.add(R.id.frame_create_house, it, "record")
            }
        }
        transaction.commit()
    }
}
