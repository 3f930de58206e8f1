package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.Server
import java.io.File
import java.time.Duration

/**
 * The start command (README): the stand-in server on this machine, then the app under Robolectric
 * from its launcher, followed from screen to screen until it rests on the first screen a user
 * sees; prints that screen (its activity and visible texts) and saves a screenshot of it.
 * Not a test (no name ending in Test): run it with `mvn -o -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val server = Server.start(Integer.getInteger("freehouse.server.port", 0))
        System.setProperty("freehouse.base.url", server.baseUrl())
        val app = ApplicationProvider.getApplicationContext<Application>()

        // the launcher, as the manifest names it
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        var screen = open(launch.setClassName(launcher.packageName, launcher.name))

        // Follows each screen the app opens (the permission prompt is the system's, not a screen),
        // until none opens for 3 s.
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            val next = shadowOf(screen).nextStartedActivity ?: shadowOf(app).nextStartedActivity ?: continue
            if (next.component?.className?.startsWith("com.kh.") == true) {
                screen = open(next)
                quietSince = System.currentTimeMillis()
            }
        }

        val root = screen.window.decorView
        val out = File("target/start").apply { mkdirs() }
        val png = File(out, "screen.png")
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val report = (listOf("screen: ${screen.javaClass.name}") + texts(root).map { "  $it" } +
                "screenshot: ${png.absolutePath}").joinToString("\n")
        File(out, "screen.txt").writeText(report + "\n")
        println(report)
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView && view.getGlobalVisibleRect(Rect()) ->
            listOfNotNull(view.text?.toString()?.replace('\n', ' ')?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
