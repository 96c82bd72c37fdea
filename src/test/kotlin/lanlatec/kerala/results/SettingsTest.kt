package lanlatec.kerala.results

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import com.parse.ParseInstallation
import com.parse.ParsePush
import lanlatec.kerala.results.extras.Config
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import java.net.URLEncoder

class SettingsTest : ServerTest() {
    private fun channelsOnServer(): Set<String> {
        val where = JSONObject().put("installationId", ParseInstallation.getCurrentInstallation().installationId)
        val found = rest("GET", "installations?where=" + URLEncoder.encode(where.toString(), "UTF-8"))
            .getJSONArray("results").optJSONObject(0)?.optJSONArray("channels") ?: return emptySet()
        return (0 until found.length()).map { found.getString(it) }.toSet()
    }

    @Test
    fun switchesShowTheStoredChannelsAndChangeThemOnTheServer() {
        waitFor("the first-launch channels") { channelsOnServer().size == 7 }
        ParsePush.unsubscribeInBackground(Config.KARUNYA).waitForCompletion()

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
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
        waitFor("the server's channels") { channelsOnServer() == expected }
    }
}
