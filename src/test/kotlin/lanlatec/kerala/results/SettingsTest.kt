/*
 * Checks the notification settings screen against the server. After the first launch subscribes to
 * all seven lottery channels, one is removed directly. The screen must show that switch off and
 * the rest on. Tapping two switches must then change the server's channel set to match.
 */
package lanlatec.kerala.results

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.parse.ParsePush
import lanlatec.kerala.results.extras.Config
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric

class SettingsTest : ServerTest() {
    @Test
    fun switchesShowTheStoredChannelsAndChangeThemOnTheServer() {
        // Waits for the first launch's subscriptions to reach the server before changing them.
        waitFor("the first-launch channels") { channelsOnServer().size == 7 }
        ParsePush.unsubscribeInBackground(Config.KARUNYA).waitForCompletion()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Going through the toolbar menu runs the activity's onOptionsItemSelected, which swaps
        // the settings in.
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_notifications, 0)
        waitFor("the settings") { main.findViewById<SwitchCompat>(R.id.switchKarunya) != null }
        val switches = mapOf(
            R.id.switchWinWin to true, R.id.switchSthreeSakthi to true, R.id.switchAkshaya to true,
            R.id.switchKarunyaPlus to true, R.id.switchNirmalWeeklyLottery to true,
            R.id.switchKarunya to false, R.id.switchPournami to true
        )
        for ((id, on) in switches) assertEquals(main.resources.getResourceEntryName(id), on, main.findViewById<SwitchCompat>(id).isChecked)

        main.findViewById<SwitchCompat>(R.id.switchWinWin).performClick()
        main.findViewById<SwitchCompat>(R.id.switchKarunya).performClick()
        val expected = setOf(Config.POURNAMI, Config.STHREESAKTHI, Config.AKSHAYA, Config.KARUNYAPLUS,
            Config.NIRMALWEEKLYLOTTERY, Config.KARUNYA)
        // WinWin is now off and Karunya back on.
        waitFor("the server's channels") { channelsOnServer() == expected }
    }
}
