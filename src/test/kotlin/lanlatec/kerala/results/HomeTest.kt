/*
 * Drives the main activity against the local server. It checks the seven-lottery home list, the
 * banner, the interstitial that stands between a tap and the detail screen, and the ad order read
 * from the server's config. It also checks the app-open ad after leaving and returning.
 */
package lanlatec.kerala.results

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.appbrain.AppBrain
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import lanlatec.kerala.results.activities.DetailActivity
import lanlatec.kerala.results.libs.AndroidAds.Order.ADMOB
import lanlatec.kerala.results.libs.AndroidAds.Order.FACEBOOK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A 1200dp-high screen fits all seven rows, so each row is a laid-out child that rows() can read.
 */
@Config(qualifiers = "w360dp-h1200dp")
class HomeTest : ServerTest() {
    /**
     * Built but not set up yet, so each test can first arrange what it needs, such as networks
     * that fail to fill.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java)

    private fun rows(): List<View> {
        val list = main.get().findViewById<RecyclerView>(R.id.containerMain)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun banner() = main.get().findViewById<RelativeLayout>(R.id.banner).getChildAt(0)

    @Test
    fun listsSevenLotteriesFromTodayBackADayAtATimeWithBanner() {
        main.setup()
        assertEquals("Kerala Lottery Results", main.get().findViewById<Toolbar>(R.id.toolbar).title)
        val lotteryOfWeekday = mapOf(
            "Sunday" to "Pournami", "Monday" to "WIN-WIN", "Tuesday" to "Sthree Sakthi",
            "Wednesday" to "Akshaya", "Thursday" to "Karunya Plus", "Friday" to "Nirmal Weekly Lottery",
            "Saturday" to "Karunya"
        )
        val rows = rows()
        assertEquals(7, rows.size)
        // Rows start at today and go back one day each, and the English weekday name picks the
        // lottery the row should show.
        val day = Calendar.getInstance()
        for (row in rows) {
            val weekday = SimpleDateFormat("EEEE", Locale.ENGLISH).format(day.time)
            assertEquals(SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(day.time), row.text(R.id.txtDate))
            assertEquals(weekday, row.text(R.id.txtDay))
            assertEquals(lotteryOfWeekday[weekday], row.text(R.id.txtName))
            day.add(Calendar.DAY_OF_MONTH, -1)
        }
        assertTrue(banner() is com.google.android.gms.ads.AdView)
    }

    @Test
    fun tapOpensDetailOnlyAfterTheInterstitialIsClosed() {
        main.setup()
        val first = rows()[0]
        first.performClick()
        // The tap shows an interstitial first, so no activity has started yet.
        assertNull(shadowOf(main.get()).nextStartedActivity)
        // Closing the ad is what starts the detail screen.
        assertTrue(closeAd())

        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        // The row's name finds its entry in buildArray, which holds the code and colour resources
        // the intent must carry.
        val today = app.buildArray().first { it.name == first.text(R.id.txtName) }
        assertEquals(today.code, intent.getStringExtra("game"))
        assertEquals(today.color, intent.getIntExtra("background", 0))
        assertEquals(today.light, intent.getIntExtra("light", 0))
    }

    @Test
    fun tapOpensDetailAtOnceWhenNoInterstitialIsLoaded() {
        // With no network able to fill, neither a banner nor an interstitial loads, so the tap
        // starts the detail screen at once and the slot stays empty.
        MobileAds.fills = false
        AudienceNetworkAds.fills = false
        AppBrain.fills = false
        main.setup()
        rows()[0].performClick()
        assertEquals(DetailActivity::class.java.name, shadowOf(main.get()).nextStartedActivity.component!!.className)
        assertEquals(0, main.get().findViewById<RelativeLayout>(R.id.banner).childCount)
    }

    @Test
    fun adsFollowTheServerOrderAndFallBackToTheNextNetwork() {
        restartWithOrderAds("FACEBOOK", "ADMOB")
        assertEquals(listOf(FACEBOOK, ADMOB), app.getOrderAds())
        main.setup()
        assertTrue(banner() is com.facebook.ads.AdView)
        rows()[0].performClick()
        assertNotNull(onShownAd("Facebook"))

        // A second activity, after the first network is turned off, shows that both the banner and
        // the interstitial fall through to the next network.
        AudienceNetworkAds.fills = false
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(second.findViewById<RelativeLayout>(R.id.banner).getChildAt(0) is com.google.android.gms.ads.AdView)
        (second.findViewById<RecyclerView>(R.id.containerMain)).getChildAt(0).performClick()
        assertNotNull(onShownAd("AdMob"))
    }

    @Test
    fun appOpenAdShowsWhenTheAppComesBack() {
        main.setup()
        assertNull(ShadowDialog.getLatestDialog())
        // Stopping the only activity marks the app as left, and starting it again is the return
        // that shows the app-open ad.
        main.pause().stop()
        main.restart().start().resume()
        assertNotNull(onShownAd("AdMob app open"))
    }
}
