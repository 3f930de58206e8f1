/*
 * Runs the login module's screens in Robolectric the way a user would: typing a phone number,
 * waiting out the click interval, building each started screen from its intent and typing the SMS
 * code read from sms. Results are checked where the app keeps them: KvStore, ServicePrefs, the
 * event bus, the chat client and the chat state file. Screens start asynchronously from either the
 * activity or the application, so started() and the polling waits link the steps. The phone change
 * test first runs the SMS login test so that it begins logged in.
 */
package com.kh.login

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.hyphenate.chat.EMClient
import com.hyphenate.easeim.DemoApplication
import com.kh.common.loadsir.LoadingCallback
import com.kh.common.support.EventBus
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.kh.common.utils.KvStore
import com.kh.common_ui.webview.WebviewActivity
import com.kh.login.di.getLoginModule
import com.kh.login.ui.AlterPhoneActivity
import com.kh.login.ui.BindingPhoneActivity
import com.kh.login.ui.LoginActivity
import com.kh.login.ui.SmsCodeActivity
import com.kh.service.ServicePrefs
import com.kh.service.entity.LoginResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Server
import support.AppTest
import java.io.File
import java.io.ObjectInputStream
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** Login, binding and phone change, run as a user would against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    @After
    fun tearDown() {
        // Clears the stored SMS send time after each test so that one test's send does not carry
        // into the next.
        KvStore.remove("SP_KEY_SMS_LAST_TIME")
    }

    /** Clicks once the shared single-click interval has passed. */
    private fun click(activity: Activity, id: Int) {
        Thread.sleep(600)
        activity.findViewById<View>(id).performClick()
    }

    private fun started(activity: Activity, cls: Class<*>): Intent {
        var intent: Intent? = null
        // The first intent found is kept across polls, because nextStartedActivity hands each
        // intent out once; it must then be for cls, or the assertion fails.
        waitFor("${cls.simpleName} to start") {
            // ARouter starts from the application, ActivityNavigator from the activity.
            intent = intent ?: shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            intent != null
        }
        assertEquals(cls.name, intent!!.component!!.className)
        return intent!!
    }

    private fun smsLoginScreen(): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // No carrier here: one-click login fails and the SMS view is shown.
        waitFor("the SMS view") { login.findViewById<Button>(R.id.btn_login).text == "获取验证码" }
        return login
    }

    private fun typeCode(intent: Intent, code: String): SmsCodeActivity {
        val screen = Robolectric.buildActivity(SmsCodeActivity::class.java, intent).setup().get()
        // Idles the main looper so the screen's posted setup work runs before the code is typed;
        // entering the code is all that submits it, as the waits after typeCode show.
        shadowOf(Looper.getMainLooper()).idle()
        screen.findViewById<EditText>(R.id.vcet_sms).setText(code)
        return screen
    }

    @Test
    fun smsLoginKeepsTheLoginAndLogsInToChat() {
        val login = smsLoginScreen()
        login.findViewById<EditText>(R.id.et_login_phone).setText("13800138000")
        click(login, R.id.btn_login)
        val intent = started(login, SmsCodeActivity::class.java)

        val screen = typeCode(intent, sms.getValue("13800138000"))
        assertEquals("13800138000", screen.findViewById<TextView>(R.id.tv_sms_phone).text.toString())
        // Right after a code is sent, the send link is disabled.
        assertFalse(screen.findViewById<TextView>(R.id.tv_sms_send).isEnabled)
        // Login counts as done only when the token is stored and the chat client has logged in as
        // well.
        waitFor("the login") { KvStore.getString("SP_KEY_TOKEN", null) != null && EMClient.getInstance().isLoggedInBefore }

        val stored = ServicePrefs.getLoginResp()!!
        assertEquals("13800138000", stored.userInfo.phone)
        assertEquals(stored.token, KvStore.getString("SP_KEY_TOKEN", null))
        // The same user is also posted on the event bus under KEY_BUS_LOGIN.
        assertEquals(stored.userInfo.id, (EventBus.get().with<LoginResp>("KEY_BUS_LOGIN").value)!!.userInfo.id)
        assertEquals(stored.userInfo.id, EMClient.getInstance().currentUser)
        // The chat account is the user's own, under the password the server gave the user.
        val accounts = ObjectInputStream(File(app.filesDir, "hyphenate/state").inputStream()).use {
            (it.readObject() as Array<*>)[0] as Map<*, *>
        }
        // The state file's first element maps chat user id to password.
        assertEquals(stored.userInfo.password, accounts[stored.userInfo.id])
    }

    @Test
    fun malformedPhoneAndWrongCodeAreRefused() {
        val login = smsLoginScreen()
        // A seven-digit number is refused with a toast and no screen starts; idling the looper
        // lets the toast appear.
        login.findViewById<EditText>(R.id.et_login_phone).setText("1380013")
        click(login, R.id.btn_login)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("手机号码错误", toast())
        assertNull(shadowOf(login).nextStartedActivity)

        login.findViewById<EditText>(R.id.et_login_phone).setText("13900139000")
        click(login, R.id.btn_login)
        val intent = started(login, SmsCodeActivity::class.java)
        // Picks a code that cannot be the one sent: if the sent code is 000000 the test types
        // 111111, otherwise it types 000000.
        val wrong = if (sms.getValue("13900139000") == "000000") "111111" else "000000"
        typeCode(intent, wrong)
        waitFor("the server's message") { toast() == "验证码错误或已过期" }
        // After the refusal, no login is kept.
        assertNull(ServicePrefs.getLoginResp())
    }

    @Test
    fun weChatLoginBindsAPhoneFirst() {
        val login = smsLoginScreen()
        click(login, R.id.iv_login_weixin)
        val bindIntent = started(login, BindingPhoneActivity::class.java)
        // With no phone bound, WeChat login leads to binding, and ARGS_ID holds the platform and
        // nickname joined by a dash.
        assertEquals("Wechat-微信用户", bindIntent.getStringExtra("ARGS_ID"))

        val bind = Robolectric.buildActivity(BindingPhoneActivity::class.java, bindIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        bind.findViewById<EditText>(R.id.tie_binding_phone).setText("13700137000")
        click(bind, R.id.btn_binding_phone)
        val codeIntent = started(bind, SmsCodeActivity::class.java)
        // The code screen is marked as a binding, so the code binds the phone and logs in; the
        // nickname comes from the WeChat user.
        assertEquals("TYPE_LOGIN_BINDING", codeIntent.getStringExtra("ARGS_TYPE"))
        typeCode(codeIntent, sms.getValue("13700137000"))
        waitFor("the login") { KvStore.getString("SP_KEY_TOKEN", null) != null }
        assertEquals("微信用户", ServicePrefs.getLoginResp()!!.userInfo.nickName)

        // Bound now: the same WeChat user logs in at once.
        KvStore.remove("SP_KEY_TOKEN")
        // With the token removed, the wait below sees a fresh login that needs no binding screen,
        // and the stored phone is the bound one.
        click(login, R.id.iv_login_weixin)
        waitFor("the second login") { KvStore.getString("SP_KEY_TOKEN", null) != null }
        assertEquals("13700137000", ServicePrefs.getLoginResp()!!.userInfo.phone)

        // Douyin's user comes inside its "data" map. (The logins above opened the main screen too.)
        click(login, R.id.iv_login_douyin)
        // Other started intents, such as the main screen's, are taken and skipped until the
        // binding screen's arrives.
        var next: Intent? = null
        waitFor("the binding screen") {
            next = shadowOf(login).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            next?.component?.className == BindingPhoneActivity::class.java.name
        }
        // Douyin's user gets the same platform-dash-nickname form.
        assertEquals("Douyin-抖音用户", next!!.getStringExtra("ARGS_ID"))
    }

    @Test
    fun privacyLinkOpensTheWebPage() {
        val login = smsLoginScreen()
        val privacy = login.findViewById<TextView>(R.id.tv_login_privacy)
        // The privacy link is the last clickable span in the text; calling its onClick directly
        // needs no touch position.
        val spans = (privacy.text as android.text.Spanned).getSpans(0, privacy.text.length, ClickableSpan::class.java)
        spans.last().onClick(privacy)
        val intent = started(login, WebviewActivity::class.java)

        val page = Robolectric.buildActivity(WebviewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("https://www.app.example/xieyi/privacyPolicy.html",
            shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun phoneChangeVerifiesTheOldPhoneThenBindsTheNewOne() {
        // Runs the SMS login first, so the screen starts with a logged-in user whose phone is
        // 13800138000.
        smsLoginKeepsTheLoginAndLogsInToChat()
        val refreshed = mutableListOf<Double>()
        // Every user-info refresh event is recorded; the test expects exactly one by the end.
        EventBus.get().with<Double>("KEY_USERINFO_REFRESH").observeForever { refreshed.add(it) }
        val intent = Intent(app, AlterPhoneActivity::class.java).putExtra("ARGS_PHONE", "13800138000")
        val screen = Robolectric.buildActivity(AlterPhoneActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Emptying sms makes containsKey below prove that a new code was sent, rather than the
        // login's code.
        sms.clear()
        click(screen, R.id.tv_phone_send)
        waitFor("the old phone's code") { sms.containsKey("13800138000") }
        screen.findViewById<EditText>(R.id.et_phone_alter_code).setText(sms.getValue("13800138000"))
        click(screen, R.id.btn_phone_alter_submit)
        // The old phone's code moves the same screen to its second stage, titled 绑定新手机号, which
        // reuses the same code field.
        waitFor("the new phone's stage") {
            screen.findViewById<TextView>(R.id.tv_phone_alter_title).text == "绑定新手机号"
        }

        screen.findViewById<EditText>(R.id.et_phone_alter_num).setText("13600136000")
        click(screen, R.id.tv_phone_send)
        waitFor("the new phone's code") { sms.containsKey("13600136000") }
        screen.findViewById<EditText>(R.id.et_phone_alter_code).setText(sms.getValue("13600136000"))
        click(screen, R.id.btn_phone_alter_submit)
        // Binding the new phone closes the screen and refreshes user info once.
        waitFor("the screen to close") { screen.isFinishing }
        assertEquals(1, refreshed.size)
    }
}
