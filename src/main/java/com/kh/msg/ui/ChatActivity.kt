/*
 * Hosts the EaseUI chat fragment. The toolbar title comes from the ARGS_TITLE extra, and all
 * intent extras become the fragment's arguments.
 */
package com.kh.msg.ui

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.hyphenate.easeui.modules.chat.EaseChatFragment
import com.kh.common.base.BaseActivity
import com.kh.msg.R

@Route(path = "/msg/ChatActivity.kt")
class ChatActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_chat_record
    }

    override fun initData(savedInstanceState: Bundle?) {
        setToolbarTitle(intent.getStringExtra("ARGS_TITLE"))
        val transaction = supportFragmentManager.beginTransaction()
        // If a fragment tagged "chat" already exists, it is attached again instead of adding a
        // duplicate. Otherwise a new one goes into frame_create_house under that tag.
        supportFragmentManager.findFragmentByTag("chat")?.let {
            transaction.attach(it)
        } ?: run {
            EaseChatFragment().apply {
                arguments = intent.extras
            }.let {
                transaction.add(R.id.frame_create_house, it, "chat")
            }
        }
        transaction.commit()
    }
}
