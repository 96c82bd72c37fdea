/*
 * Checks the draw detail screen against a local Parse Server. Each test posts draws through the
 * server's REST interface, then opens the detail activity with a game code and two colour
 * resources. It then runs the main looper until the screen has filled. The helpers find views by
 * resource name, so the nine prize sections can be checked in loops.
 */
package lanlatec.kerala.results

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lanlatec.kerala.results.activities.DetailActivity
import lanlatec.kerala.results.extras.Config
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class DetailTest : ServerTest() {
    /**
     * Each name builds the draw's field names and the screen's ids, e.g. Second gives secondPrize,
     * winnersSecondPrize and txtHeaderSecondPrize.
     */
    private val prizes = listOf("First", "Consolation", "Second", "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth")

    private fun addDraw(lottery: String, date: String, title: String, winners: (String) -> List<String>) {
        val draw = JSONObject().put("title", title).put("subtitle", "Draw at Thiruvananthapuram")
            .put("date", JSONObject().put("__type", "Date").put("iso", date))
        for (prize in prizes) {
            // The amount field starts lower-case, so First gives firstPrize, while the winners
            // field keeps the capital, as in winnersFirstPrize.
            draw.put(prize.replaceFirstChar { it.lowercase() } + "Prize", "$prize amount")
            draw.put("winners${prize}Prize", JSONArray(winners(prize)))
        }
        rest("POST", "classes/$lottery", draw.toString())
    }

    private fun open(game: String, background: Int, light: Int): DetailActivity {
        val intent = Intent(app, DetailActivity::class.java)
            .putExtra("game", game).putExtra("background", background).putExtra("light", light)
        // setup() takes the activity through create, start and resume. The draw arrives later from
        // a background query, which is why each test waits.
        return Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
    }

    private fun DetailActivity.text(name: String) = view<TextView>(name).text.toString()

    private fun <T : View> DetailActivity.view(name: String): T =
        findViewById(resources.getIdentifier(name, "id", packageName))

    private fun DetailActivity.columns(prize: String) =
        (view<RecyclerView>("container${prize}Prize").layoutManager as GridLayoutManager).spanCount

    private fun DetailActivity.color(view: View) = (view.background as ColorDrawable).color

    @Test
    fun showsTheNewestDrawOfTheChosenLottery() {
        addDraw("WinWin", "2026-11-30T15:00:00.000Z", "WIN-WIN W-700") { listOf("OLD") }
        addDraw("WinWin", "2026-12-14T15:00:00.000Z", "WIN-WIN W-702") { prize -> (1..8).map { "$prize$it" } }
        val detail = open(Config.WINWIN, R.color.colorWinWin, R.color.colorWinWinLight)
        waitFor("the draw") { detail.text("txtTitle").isNotEmpty() }

        assertEquals("WIN-WIN", detail.supportActionBar!!.title)
        val dark = ContextCompat.getColor(detail, R.color.colorWinWin)
        val light = ContextCompat.getColor(detail, R.color.colorWinWinLight)
        val bar = detail.findViewById<View>(androidx.appcompat.R.id.action_bar_container)
        // The action bar container keeps its background in a private field, which is read here by
        // reflection.
        val barBackground = bar.javaClass.getDeclaredField("mBackground").apply { isAccessible = true }
        assertEquals(dark, (barBackground.get(bar) as ColorDrawable).color)
        // The later-dated draw is shown even though the older one was added first.
        assertEquals("WIN-WIN W-702", detail.text("txtTitle"))
        assertEquals("Draw at Thiruvananthapuram", detail.text("txtSubtitle"))
        for (prize in prizes) {
            assertEquals(detail.getString(detail.resources.getIdentifier("lbl${prize}Prize", "string", detail.packageName)),
                detail.text("txtHeader${prize}Prize"))
            // The screen puts "Rs:" and two spaces in front of each amount.
            assertEquals("Rs:  $prize amount", detail.text("txtHeaderAmount${prize}Prize"))
            assertEquals(dark, detail.color(detail.view("txtHeader${prize}Prize")))
            assertEquals(light, detail.color(detail.view("txtHeaderAmount${prize}Prize")))
        }
        // First and Second prizes are single texts with the winners joined by spaces; the other
        // prizes go into grids.
        assertEquals((1..8).joinToString(" ") { "First$it" }, detail.text("txtFirstPrize"))
        assertEquals((1..8).joinToString(" ") { "Second$it" }, detail.text("txtSecondPrize"))
        // With eight winners, Consolation and Third use two columns, Fourth to Sixth use three,
        // Seventh uses four and Eighth uses six.
        val columns = mapOf("Consolation" to 2, "Third" to 2, "Fourth" to 3, "Fifth" to 3, "Sixth" to 3, "Seventh" to 4, "Eighth" to 6)
        for ((prize, count) in columns) {
            assertEquals(prize, count, detail.columns(prize))
            assertEquals(8, detail.view<RecyclerView>("container${prize}Prize").adapter!!.itemCount)
        }
        assertEquals(View.VISIBLE, detail.view<View>("containerEighthPrizeLayout").visibility)

        shadowOf(detail).clickMenuItem(android.R.id.home)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun aSingleWinnerTakesOneColumnAndTheEighthPrizeShowsOnlyWithWinners() {
        // Every prize but Eighth gets one winner, so each grid holds a single entry and Eighth
        // holds none.
        addDraw("Karunya", "2026-12-12T15:00:00.000Z", "Karunya KR-650") { prize ->
            if (prize == "Eighth") emptyList() else listOf("${prize}1")
        }
        val detail = open(Config.KARUNYA, R.color.colorKarunya, R.color.colorKarunyaLight)
        waitFor("the draw") { detail.text("txtTitle").isNotEmpty() }
        for (prize in listOf("Consolation", "Third", "Fourth", "Fifth", "Sixth", "Seventh"))
            // With one winner, every grid shrinks to one column, whatever its width with eight.
            assertEquals(prize, 1, detail.columns(prize))
        assertEquals(View.GONE, detail.view<View>("containerEighthPrizeLayout").visibility)
        assertEquals("", detail.text("txtHeaderAmountEighthPrize"))
    }

    @Test
    fun noDrawOrAnUnknownGameLeavesTheScreenUpAndEmpty() {
        val games = listOf(Config.POURNAMI, Config.WINWIN, Config.STHREESAKTHI, Config.AKSHAYA,
            Config.KARUNYAPLUS, Config.NIRMALWEEKLYLOTTERY, Config.KARUNYA, "unknown")
        // Purging each lottery class leaves nothing to load, and "unknown" is a game with no
        // lottery at all.
        for (lottery in games.dropLast(1)) rest("DELETE", "purge/$lottery")
        // All eight screens get the Akshaya colour pair, so the header colour shows that the
        // intent's colour is applied even with no draw.
        val screens = games.map { open(it, R.color.colorAkshaya, R.color.colorAkshayaLight) }
        // No view changes when a query finds nothing, so the test only runs the looper long enough
        // for the queries to return.
        idleFor(2000)
        for (detail in screens) {
            assertFalse(detail.isFinishing)
            assertEquals("", detail.text("txtTitle"))
            assertEquals("", detail.text("txtHeaderAmountFirstPrize"))
            assertNull(detail.view<RecyclerView>("containerConsolationPrize").adapter)
            assertEquals(ContextCompat.getColor(detail, R.color.colorAkshaya), detail.color(detail.view("txtHeaderFirstPrize")))
            // The banner slot still gets exactly one ad view on an empty screen.
            assertEquals(1, detail.findViewById<RelativeLayout>(R.id.banner).childCount)
        }
    }
}
