/*
 * Checks the app's start-up against the server: model classes are registered, the installation is
 * saved with the seven channels and the messaging token, and the first_launch and subscribed flags
 * flip. It then checks that a later start does not resubscribe, and how the ad-network order is
 * parsed from its values.
 */
package lanlatec.kerala.results

import com.parse.ParseInstallation
import com.parse.ParseObject
import com.parse.ParsePush
import lanlatec.kerala.results.extras.Config
import lanlatec.kerala.results.libs.AndroidAds.Order.ADMOB
import lanlatec.kerala.results.libs.AndroidAds.Order.APPBRAIN
import lanlatec.kerala.results.libs.AndroidAds.Order.FACEBOOK
import lanlatec.kerala.results.libs.AndroidAds.defaultOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StartUpTest : ServerTest() {
    private val channels = setOf(
        Config.WINWIN, Config.POURNAMI, Config.STHREESAKTHI, Config.AKSHAYA,
        Config.KARUNYAPLUS, Config.NIRMALWEEKLYLOTTERY, Config.KARUNYA
    )

    @Test
    fun firstStartRegistersModelsAndSavesInstallationWithChannelsAndToken() {
        for (name in listOf("Pournami", "WinWin", "SthreeSakthi", "Akshaya", "KarunyaPlus",
                "NirmalWeeklyLottery", "Karunya", "Feedback"))
            // create gives back the registered subclass, so the simple name matches only if the
            // class is registered under that name.
            assertEquals(name, ParseObject.create(name).javaClass.simpleName)

        val token = app.getSharedPreferences("firebase_messaging", 0).getString("token", null)
        // Polls the server because the save happens in the background, and both the channels and
        // the device token must match.
        waitFor("the installation") {
            channelsOnServer() == channels && installationOnServer()?.optString("deviceToken") == token
        }
        assertFalse(app.getSharedPreferences().getBoolean("first_launch", true))
        assertTrue(app.getSharedPreferences().getBoolean("subscribed", false))

        // A later start subscribes nothing again.
        ParsePush.unsubscribeInBackground(Config.KARUNYA).waitForCompletion()
        app.onCreate()
        // A fixed wait is used instead of waitFor because the test asserts that something does not
        // happen.
        idleFor(1500)
        assertEquals(channels - Config.KARUNYA, channelsOnServer())
        assertFalse(ParseInstallation.getCurrentInstallation().getList<String>("channels")!!.contains(Config.KARUNYA))
    }

    @Test
    fun orderAdsKeepsKnownNamesInOrderWithDuplicatesElseTheDefault() {
        // Here "x" is dropped and the duplicates are kept in order, which gives FACEBOOK, ADMOB,
        // FACEBOOK.
        restartWithOrderAds("FACEBOOK", "x", "ADMOB", "FACEBOOK")
        assertEquals(listOf(FACEBOOK, ADMOB, FACEBOOK), app.getOrderAds())

        restartWithOrderAds("APPBRAIN")
        assertEquals(listOf(APPBRAIN), app.getOrderAds())

        // Names match case-sensitively, so with no known name left, or no values at all, the
        // default order is used.
        restartWithOrderAds("admob", "x")
        assertEquals(defaultOrder, app.getOrderAds())

        restartWithOrderAds()
        assertEquals(defaultOrder, app.getOrderAds())
    }
}
