package support

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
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
        stopKoin()
        ARouter.openDebug() // destroy works in debug mode only
        ARouter.getInstance().destroy()
        Logger.getLogger("server").removeHandler(gateway)
        server.stop()
        KvStore.remove2("SP_KEY_USER_LOGIN")
        KvStore.remove2("SP_KEY_TOKEN")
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
}
