package lanlatec.kerala.results

import android.os.Looper
import android.view.View
import com.appbrain.AppBrain
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.parse.ParseConfig
import com.parse.ParseInstallation
import com.parse.ParseReset
import lanlatec.kerala.results.extras.Config
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Runs the app against the local Parse Server that server/up.sh started. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {
    val app: MyApplication
        get() = MyApplication.sInstance

    @After
    fun reset() {
        ParseReset.reset()
        MobileAds.fills = true
        AudienceNetworkAds.fills = true
        AppBrain.fills = true
        putOrderAds()
    }

    /** Puts orderAds in the server's Parse Config, then starts the app again so that it fetches it. */
    fun restartWithOrderAds(vararg names: String) {
        putOrderAds(*names)
        app.onCreate()
        waitFor("the config") { ParseConfig.getCurrentConfig().getList<String>("orderAds") == names.toList() }
        // The app's callback is posted to the main looper right after the config is stored.
        idleFor(300)
    }

    /** Runs the main looper until the condition holds, as the app's background work finishes. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        assertTrue("timed out waiting for $what", condition())
    }

    /** Keeps the main looper running for a while, for work whose end the app does not show. */
    fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        waitFor("$millis ms") { System.currentTimeMillis() > end }
    }

    /** The push channels of this installation, as the server holds them. */
    fun channelsOnServer(): Set<String> = installationOnServer()?.optJSONArray("channels")
        ?.let { list -> (0 until list.length()).map { list.getString(it) }.toSet() } ?: emptySet()

    fun installationOnServer(): JSONObject? {
        val where = JSONObject().put("installationId", ParseInstallation.getCurrentInstallation().installationId)
        return rest("GET", "installations?where=" + URLEncoder.encode(where.toString(), "UTF-8"))
            .getJSONArray("results").optJSONObject(0)
    }

    /** The view with this text on the full-screen ad that is showing; null when none is. */
    fun onShownAd(text: String): View? {
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } ?: return null
        val found = ArrayList<View>()
        dialog.window!!.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.singleOrNull()
    }

    /** Presses "Close" on the full-screen ad that is showing; false when none is. */
    fun closeAd(): Boolean {
        val close = onShownAd("Close") ?: return false
        close.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return true
    }

    companion object {
        private const val SERVER = "http://127.0.0.1:1337/parse/"

        @JvmStatic
        @BeforeClass
        fun pointAtLocalServer() {
            Constants.URL = SERVER
        }

        fun putOrderAds(vararg names: String) {
            rest("PUT", "config", JSONObject().put("params", JSONObject().put("orderAds", JSONArray(names))).toString())
        }

        /** A call to the server with the master key, as an operator adds draws and settings. */
        fun rest(method: String, path: String, body: String? = null): JSONObject {
            val connection = URL(SERVER + path).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.setRequestProperty("X-Parse-Application-Id", Config.APP_ID)
            connection.setRequestProperty("X-Parse-Master-Key", "keralaResultsMasterKey")
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            return JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
        }
    }
}
