/*
 * Drives the app through three screens in Robolectric (the home list, one lottery's detail and the
 * notification settings) and saves a PNG of each under target/. The main activity is built once
 * and reused: the detail is built from the intent that main recorded as started, and it is torn
 * down before the settings menu action runs on main. Each screenshot first idles the main looper
 * so that pending layout and posted work land before drawing.
 */
package lanlatec.kerala.results

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import lanlatec.kerala.results.activities.DetailActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command's run (start.sh), not a test: the app in Robolectric against the local Parse
 * Server, going where a user goes and saving a screenshot of each screen to target/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp : ServerTest() {

    @Test
    fun run() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val list = main.get().findViewById<RecyclerView>(R.id.containerMain)
        screenshot(main.get(), "home")

        // Rows are matched by their txtName text, and first throws if no attached child reads
        // "Pournami".
        val pournami = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.txtName).text == "Pournami" }
        pournami.performClick()
        // The interstitial ad comes first; the detail opens once it is closed.
        closeAd()
        // Reading nextStartedActivity consumes the intent that main recorded, so the detail is
        // built from exactly what the click started.
        val intent = shadowOf(main.get()).nextStartedActivity
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup()
        // setup returns before the content arrives, so the test waits for a non-empty title to
        // make sure the screenshot shows the loaded detail.
        waitFor("the draw") { detail.get().findViewById<TextView>(R.id.txtTitle).text.isNotEmpty() }
        screenshot(detail.get(), "detail")
        detail.pause().stop().destroy()

        // The toolbar item's handler runs as if it had been tapped, without the menu ever being
        // drawn.
        main.get().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_notifications, 0)
        waitFor("the settings") { main.get().findViewById<View>(R.id.switchWinWin) != null }
        screenshot(main.get(), "settings")
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        shadowOf(Looper.getMainLooper()).idle()
        // The size comes from the decor view's layout; with the configured 360x720dp at xhdpi
        // (2x), it is at most 720x1440 px.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/$name.png")
        // PNG ignores the quality value, use closes the stream even if compress throws, and the
        // path is relative to the working directory.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
