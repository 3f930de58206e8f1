/*
 * Checks the chat screens that ARouter opens. A sent message shows in the chat, is kept in the
 * chat SDK's conversation, is listed on the records screen and lasts across a simulated process
 * restart; it is gone once the app's files are deleted. restart builds a second FreeApp on the
 * same base context after stopFreeApp, so the new app sees the same files. A separate test hosts
 * MsgFragment alone and checks its status bar colour.
 */
package com.kh.msg

import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.hyphenate.chat.EMClient
import com.hyphenate.easeim.common.net.Resource
import com.hyphenate.easeim.section.login.viewmodels.SplashViewModel
import com.kh.freehouse.FreeApp
import com.kh.main.MainActivity
import com.kh.main.SplashActivity
import com.kh.msg.ui.ChatActivity
import com.kh.msg.ui.ChatRecordActivity
import com.kh.msg.ui.MsgFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration
import com.kh.login.ui.loginIm
import com.hyphenate.easeui.R as EaseR
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class ChatTest : AppTest() {

    /** A restart: a new process's FreeApp over the app's files, once the old one's Koin and ARouter stop. */
    private fun restart() {
        stopFreeApp()
        val next = FreeApp()
        // Application.attach is not public API, so reflection calls it to give the new FreeApp the
        // old one's base context, and with it the same files directory, before onCreate runs.
        ReflectionHelpers.callInstanceMethod<Any>(Application::class.java, next, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        next.onCreate()
    }

    private fun chat(): ChatActivity {
        // ARouter starts the chat screen by path with these extras; the started intent is taken
        // from Robolectric and built into ChatActivity, whose title must show ARGS_TITLE.
        ARouter.getInstance().build("/msg/ChatActivity.kt")
            .withString("conversationId", "salesman-7")
            .withInt("chatType", 1)
            .withString("ARGS_TITLE", "王经理")
            .navigation()
        val chat = Robolectric.buildActivity(ChatActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("王经理", chat.findViewById<TextView>(R.id.tv_title).text.toString())
        return chat
    }

    private fun ChatActivity.send(text: String): List<String> {
        findViewById<EditText>(EaseR.id.ease_chat_input).setText(text)
        findViewById<View>(EaseR.id.ease_chat_send).performClick()
        val rows = findViewById<LinearLayout>(EaseR.id.ease_chat_messages)
        // Every row of the message list is returned, not only the one just sent, so the result is
        // the whole conversation as shown, oldest first.
        return (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() }
    }

    private fun records(): List<String> {
        ARouter.getInstance().build("/msg/ChatRecordActivity.kt").navigation()
        val records = Robolectric.buildActivity(ChatRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("咨询记录", records.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = records.findViewById<LinearLayout>(EaseR.id.ease_conversation_list)
        // Each row reads as the conversation id, a line break and the message text.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun sentMessageIsShownListedAndKeptAcrossARestart() {
        val user = login("13800138000").userInfo
        val me = user.id
        loginIm(me, user.password)
        // loginIm has finished once the main screen is started; each poll takes the next started
        // intent off the queue.
        waitFor("the chat login and the main screen") { shadowOf(app).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertEquals(listOf("这套房还在吗"), chat().send("这套房还在吗"))
        val conversation = EMClient.getInstance().chatManager().getConversation("salesman-7")
        assertEquals(listOf(me to "这套房还在吗"), conversation.allMessages.map { it.from to it.body.message })
        assertEquals(listOf("salesman-7\n这套房还在吗"), records())

        // a new process: the splash finds chat still logged in, with its messages
        restart()
        // After the restart, the splash, given its two seconds, must reach the main screen without
        // loginIm being called again.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor("the splash to close") { splash.isFinishing }
        started(splash, MainActivity::class.java.name)
        // Reads the SplashViewModel from the splash's own ViewModelStore; its chat login status
        // must be success.
        assertEquals(Resource.Status.SUCCESS, ViewModelProvider(splash)[SplashViewModel::class.java].loginData.value!!.status)
        assertEquals(listOf("salesman-7\n这套房还在吗"), records())
        assertEquals(listOf("这套房还在吗", "明天能看房吗"), chat().send("明天能看房吗"))
        assertEquals(me, EMClient.getInstance().chatManager().getConversation("salesman-7").lastMessage.from)

        // with the app's data cleared, nothing of chat's is left
        app.filesDir.deleteRecursively()
        restart()
        assertEquals(emptyList<String>(), records())
    }

    @Test
    fun msgFragmentPaintsItsStatusBarWhite() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = MsgFragment()
        // A bare AppCompatActivity hosts the fragment, so only the fragment's own layout is
        // checked; commitNow adds it at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val bar = fragment.requireView().findViewById<View>(R.id.fake_status_bar)
        // The cast fails the test if the background is anything but a plain colour.
        assertEquals(Color.WHITE, (bar.background as ColorDrawable).color)
    }
}
