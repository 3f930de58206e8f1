package com.kh.msg

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.chat.EMClient
import com.hyphenate.easeim.DemoApplication
import com.kh.msg.ui.ChatActivity
import com.kh.msg.ui.ChatRecordActivity
import com.kh.msg.ui.MsgFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.kh.login.ui.loginIm
import com.hyphenate.easeui.R as EaseR
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class ChatTest : AppTest() {

    @Test
    fun sentMessageIsShownStoredAndListed() {
        loginIm("chat-user")
        while (!EMClient.getInstance().isLoggedInBefore) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        ARouter.getInstance().build("/msg/ChatActivity.kt")
            .withString("conversationId", "salesman-7")
            .withInt("chatType", 1)
            .withString("ARGS_TITLE", "王经理")
            .navigation()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("王经理", chat.findViewById<TextView>(R.id.tv_title).text.toString())

        chat.findViewById<EditText>(EaseR.id.ease_chat_input).setText("这套房还在吗")
        chat.findViewById<View>(EaseR.id.ease_chat_send).performClick()
        val rows = chat.findViewById<LinearLayout>(EaseR.id.ease_chat_messages)
        assertEquals("这套房还在吗", (rows.getChildAt(rows.childCount - 1) as TextView).text.toString())
        val conversation = EMClient.getInstance().chatManager().getConversation("salesman-7")
        assertEquals(listOf("这套房还在吗"), conversation.allMessages.map { it.body.message })

        ARouter.getInstance().build("/msg/ChatRecordActivity.kt").navigation()
        val records = Robolectric.buildActivity(ChatRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("咨询记录", records.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = records.findViewById<LinearLayout>(EaseR.id.ease_conversation_list)
        assertEquals(listOf("salesman-7\n这套房还在吗"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
    }

    @Test
    fun msgFragmentPaintsItsStatusBarWhite() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MsgFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = fragment.requireView().findViewById<View>(R.id.fake_status_bar)
        assertEquals(Color.WHITE, (bar.background as ColorDrawable).color)
    }
}
