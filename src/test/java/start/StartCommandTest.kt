/*
 * The README's start command: runs the app in Robolectric from its Application and launcher activity (with the
 * welcome page that it opens at start), prints the texts shown on the main screen and writes a PNG of it under
 * target/. With -Dstart.route=<route key> (and -Dstart.args=key=value,...) it then opens that route through the
 * router with those string args and does the same for its screen. As a test it checks that the main screen comes up.
 */
package start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.nineyirouter.Router
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.StubServer
import testsupport.idleMainUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommandTest {
    @Test
    fun start() {
        StubServer.ensureStarted()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val welcome = shadowOf(main).nextStartedActivity
        val welcomeActivity = Robolectric.buildActivity(Class.forName(welcome.component!!.className) as Class<Activity>, welcome).setup().get()
        idleMainUntil { welcomeActivity.isFinishing }
        val mainTexts = show(main, "main")
        assertTrue(main.getString(R.string.app_name) in mainTexts)

        val route = System.getProperty("start.route")?.takeIf { it.isNotBlank() } ?: return
        val args = System.getProperty("start.args").orEmpty().split(',').filter { '=' in it }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
        Router.build(route).withBundle { args.forEach { (key, value) -> putString(key, value) } }.navigate(main, null)
        val intent = shadowOf(main).nextStartedActivity ?: error("the route $route opened no screen")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        show(screen, intent.component!!.className.substringAfterLast('.'))
    }

    private fun show(activity: Activity, name: String): List<String> {
        idleMainUntil(2_000) { true }
        val root = activity.window.decorView
        val texts = texts(root)
        println("== screen ${activity.javaClass.name}")
        texts.forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-$name.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== png $png")
        return texts
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
