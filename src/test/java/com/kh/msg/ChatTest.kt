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
import com.hyphenate.EMError
import com.hyphenate.chat.EMClient
import com.hyphenate.easeim.DemoApplication
import com.hyphenate.easeim.DemoHelper
import com.hyphenate.easeim.common.db.DemoDbHelper
import com.hyphenate.easeim.common.interfaceOrImplement.DemoEmCallBack
import com.hyphenate.exceptions.HyphenateException
import com.kh.msg.ui.ChatActivity
import com.kh.msg.ui.ChatRecordActivity
import com.kh.msg.ui.MsgFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.hyphenate.easeui.R as EaseR

@RunWith(RobolectricTestRunner::class)
class ChatTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    /** What LoginActivity.loginIm does, up to its navigation. */
    private fun loginIm(userId: String) {
        try {
            EMClient.getInstance().createAccount(userId, "123456")
        } catch (e: HyphenateException) {
            assertEquals(EMError.USER_ALREADY_EXIST, e.errorCode)
        }
        EMClient.getInstance().login(userId, "123456", object : DemoEmCallBack() {
            override fun onError(code: Int, error: String) {
                assertEquals(EMError.USER_ALREADY_LOGIN, code)
            }

            override fun onSuccess() {
                DemoHelper.getInstance().setAutoLogin(true)
                DemoDbHelper.getInstance(DemoApplication.getInstance()).initDb(DemoHelper.getInstance().currentUser)
                DemoHelper.getInstance().emClient.chatManager().loadAllConversations()
            }
        })
    }

    @Test
    fun sentMessageIsShownStoredAndListed() {
        // as FreeApp and MainApp do at start
        ARouter.init(app)
        DemoApplication.init(app)
        loginIm("chat-user")
        assertTrue(EMClient.getInstance().isLoggedInBefore)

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
