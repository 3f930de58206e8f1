package support

import android.app.Application
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.kh.service.entity.LoginResp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.UtilsTransActivity
import com.kh.common.support.EventBus
import com.kh.common.utils.KvStore
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Server
import java.time.Duration
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/**
 * What the tests share. The app starts as Android starts it: Robolectric makes the manifest's
 * FreeApp, whose onCreate starts Koin, ARouter, LoadSir and the dispatcher's tasks; each test gets
 * the stand-in server and the SMS codes its log shows, and leaves Koin and ARouter stopped for the
 * next test's FreeApp.
 */
abstract class AppTest {

    protected val app = ApplicationProvider.getApplicationContext<Application>()
    protected lateinit var server: Server
    protected val sms = mutableMapOf<String, String>()

    /** The SMS gateway's stand-in writes each code to the server's log: read it there. */
    private val gateway = object : Handler() {
        override fun publish(record: LogRecord) {
            Regex("SMS to (\\d+): (\\d+)").find(record.message)?.let { sms[it.groupValues[1]] = it.groupValues[2] }
        }

        override fun flush() {}
        override fun close() {}
    }

    @Before
    fun startServer() {
        server = Server.start(0)
        System.setProperty("freehouse.base.url", server.baseUrl())
        Logger.getLogger("server").addHandler(gateway)
    }

    @After
    fun stopApp() {
        stopFreeApp()
        Logger.getLogger("server").removeHandler(gateway)
        server.stop()
        KvStore.remove("SP_KEY_USER_LOGIN")
        KvStore.remove("SP_KEY_TOKEN")
    }

    /** Stops what FreeApp started that outlives a test: Koin and ARouter. */
    protected fun stopFreeApp() {
        stopKoin()
        ARouter.openDebug() // destroy works in debug mode only
        ARouter.getInstance().destroy()
    }

    protected fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** utilcode's toasts carry their own view. */
    protected fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    protected val http = OkHttpClient()

    protected fun call(path: String, body: Any? = null, token: String? = null): JsonElement {
        val request = Request.Builder().url(server.baseUrl() + "api/jeecg-flh-house/" + path)
            .post(Gson().toJson(body ?: emptyMap<String, Any>()).toRequestBody("application/json".toMediaType()))
        token?.let { request.header("X-Access-Token", it) }
        val resp = JsonParser.parseString(http.newCall(request.build()).execute().body!!.string()).asJsonObject
        assertTrue(resp.toString(), resp["success"].asBoolean)
        return resp["result"]
    }

    /** Logs in by SMS code and keeps and posts the login as the login screen does. */
    protected fun login(phone: String): LoginResp {
        call("sys/sms?phone=$phone")
        val login = Gson().fromJson(call("sys/phoneLogin", mapOf("phone" to phone, "captcha" to sms[phone])), LoginResp::class.java)
        KvStore.put("SP_KEY_USER_LOGIN", login)
        KvStore.put("SP_KEY_TOKEN", login.token)
        EventBus.get().with<LoginResp>("KEY_BUS_LOGIN").postValue(login)
        return login
    }

    /** Clicks once the shared single-click interval has passed. */
    protected fun click(view: View) {
        Thread.sleep(600)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun started(activity: Activity, cls: String): Intent {
        var intent: Intent? = null
        waitFor("$cls to start") {
            intent = intent ?: shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            intent != null
        }
        assertEquals(cls, intent!!.component?.className ?: intent!!.action)
        return intent!!
    }

    protected fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T {
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Where Android wants a rationale first for [permissions], the permission screen [from] started, once created. */
    protected fun askedAfterARationale(from: Activity, vararg permissions: String): UtilsTransActivity {
        permissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        return open(UtilsTransActivity::class.java, started(from, UtilsTransActivity::class.java.name))
    }

    protected fun <T : View> Activity.popup(id: Int): T? = window.decorView.findViewById(id)

    protected fun Activity.confirmPicker() = click(allViews(window.decorView).first { it is TextView && it.text == "确定" })

    protected fun allViews(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { allViews(v.getChildAt(it)) } else emptyList()
}
