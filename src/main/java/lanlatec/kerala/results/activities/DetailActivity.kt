/*
 * Shows the most recent draw of one lottery game, picked by the string extra "game", as a screen
 * of prize sections. onCreate reads the game key and two color resource ids from the launching
 * intent, colors the action bar and every prize header with them, then starts exactly one Parse
 * query against the model class matching the key. The query's callback fills the title, subtitle,
 * each prize's amount and each prize's winning numbers: first and second prize numbers go into
 * single lines of text, and the rest go into grid RecyclerViews backed by NumberAdapter. The
 * eighth section is the only one whose visibility is changed, and the action bar's up arrow is
 * routed to back navigation.
 */
package lanlatec.kerala.results.activities

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager

import com.parse.GetCallback
import com.parse.ParseException
import com.parse.ParseQuery

import lanlatec.kerala.results.R
import lanlatec.kerala.results.adapters.NumberAdapter
import lanlatec.kerala.results.extras.Config
import lanlatec.kerala.results.models.Akshaya
import lanlatec.kerala.results.models.Karunya
import lanlatec.kerala.results.models.KarunyaPlus
import lanlatec.kerala.results.models.NirmalWeeklyLottery
import lanlatec.kerala.results.models.Pournami
import lanlatec.kerala.results.models.SthreeSakthi
import lanlatec.kerala.results.models.WinWin
import lanlatec.loteriasdobrasil.base.BaseActivity

import kotlinx.android.synthetic.main.activity_detail.*

class DetailActivity : BaseActivity() {

    // Game key taken from the intent's "game" extra; it selects both the action bar title and
    // which Parse model class is queried, and it stays empty when no extras arrive, so no query
    // starts.
    var game = ""
    // Holds a color resource id, not a resolved color; every use passes it through
    // ContextCompat.getColor, which turns it into an ARGB value for the action bar and the prize
    // title headers.
    var background = R.color.colorPrimary
    // Color resource id for the amount headers, kept separate from background so each section
    // shows two bands; defaults to colorPrimaryDark when the intent leaves it out.
    var light = R.color.colorPrimaryDark

    // Runs in a fixed order: layout, action bar setup, intent extras, header colors, one
    // asynchronous query whose callback fills the results later, and finally the banner.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any synthetic view property such as txtHeaderFirstPrize is read,
        // because those properties look the views up in this layout and would not find them
        // earlier.
        setContentView(R.layout.activity_detail)

        // Together with the next two calls this shows the up arrow and the title; pressing the
        // arrow reaches onOptionsItemSelected with android.R.id.home.
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)

        // intent.extras is null when the activity was started with no extras at all; then the
        // fields keep their defaults, the action bar keeps its own title and color, and since game
        // stays empty none of the query branches below runs.
        val extras = intent.extras
        if (extras != null) {
            // The "" default makes a missing key behave exactly like an unknown game: empty title
            // and no query.
            game = extras.getString("game", "")
            // Each key falls back on its own, so an intent carrying only "game" still gets
            // colorPrimary here and colorPrimaryDark for light.
            background = extras.getInt("background", R.color.colorPrimary)
            light = extras.getInt("light", R.color.colorPrimaryDark)

            // Checks run top to bottom and the first match wins; any key not listed, including the
            // empty default, sets an empty title rather than keeping the activity's label.
            supportActionBar?.title = when {
                game == Config.WINWIN -> getString(R.string.lblWinWin)
                game == Config.STHREESAKTHI -> getString(R.string.lblSthreeSakthi)
                game == Config.AKSHAYA -> getString(R.string.lblAkshaya)
                game == Config.KARUNYAPLUS -> getString(R.string.lblKarunyaPlus)
                game == Config.NIRMALWEEKLYLOTTERY -> getString(R.string.lblNirmalWeeklyLottery)
                game == Config.KARUNYA -> getString(R.string.lblKarunya)
                game == Config.POURNAMI -> getString(R.string.lblPournami)
                else -> ""
            }

            // ColorDrawable needs a resolved ARGB int, so the resource id goes through
            // ContextCompat.getColor first; an id that is not a color resource makes getColor
            // throw.
            supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, background)))
        }

        // Headers are colored here, before the query starts, so they keep the game's colors even
        // when the fetch fails and their texts are never filled in.
        txtHeaderFirstPrize.setBackgroundColor(ContextCompat.getColor(this, background))
        txtHeaderSecondPrize.setBackgroundColor(ContextCompat.getColor(this, background))
        txtHeaderConsolationPrize.setBackgroundColor(ContextCompat.getColor(this, background))
        txtHeaderThirdPrize.setBackgroundColor(ContextCompat.getColor(this, background))
        txtHeaderFourthPrize.setBackgroundColor(ContextCompat.getColor(this, background))
        txtHeaderFifthPrize.setBackgroundColor(ContextCompat.getColor(this, background))
        txtHeaderSixthPrize.setBackgroundColor(ContextCompat.getColor(this, background))
        txtHeaderSeventhPrize.setBackgroundColor(ContextCompat.getColor(this, background))
        txtHeaderEighthPrize.setBackgroundColor(ContextCompat.getColor(this, background))

        // Amount headers use light instead of background, giving each prize a title band and an
        // amount band in two shades.
        txtHeaderAmountFirstPrize.setBackgroundColor(ContextCompat.getColor(this, light))
        txtHeaderAmountConsolationPrize.setBackgroundColor(ContextCompat.getColor(this, light))
        txtHeaderAmountSecondPrize.setBackgroundColor(ContextCompat.getColor(this, light))
        txtHeaderAmountThirdPrize.setBackgroundColor(ContextCompat.getColor(this, light))
        txtHeaderAmountFourthPrize.setBackgroundColor(ContextCompat.getColor(this, light))
        txtHeaderAmountFifthPrize.setBackgroundColor(ContextCompat.getColor(this, light))
        txtHeaderAmountSixthPrize.setBackgroundColor(ContextCompat.getColor(this, light))
        txtHeaderAmountSeventhPrize.setBackgroundColor(ContextCompat.getColor(this, light))
        txtHeaderAmountEighthPrize.setBackgroundColor(ContextCompat.getColor(this, light))

        // Every branch below has the same shape and differs only in the Parse model class; the key
        // selects at most one branch, and a key matching none of them starts no query and leaves
        // the prize sections as laid out.
        if (game == Config.POURNAMI) {

            // getQuery with the model class targets the Parse class that Pournami is registered
            // for, and the callback receives typed Pournami objects.
            var query = ParseQuery.getQuery(Pournami::class.java)
            // Sorting newest first on the "date" column makes the single object returned the
            // latest draw.
            query.orderByDescending("date")
            // getFirstInBackground already asks for one object; setting limit to 1 states the same
            // bound on the query itself.
            query.limit = 1
            // The request runs off the main thread, so done is called after onCreate has returned
            // and after showBanner at the end has run.
            query.getFirstInBackground(object : GetCallback<Pournami> {
                override fun done(pournami: Pournami?, e: ParseException?) {
                    // Parse reports an empty result from getFirst as an exception with a null
                    // object, so no stored draw and a network failure both end here, leaving only
                    // the header colors applied.
                    if (e != null || pournami == null) {
                        // When e is null but the object is null, e?.message is null and toString()
                        // on it gives the text "null", which is what gets logged.
                        Log.e("exception", e?.message.toString())
                        return
                    }

                    // Title and subtitle come straight from the fetched draw and are set before
                    // any prize section.
                    txtTitle.text = pournami.title
                    txtSubtitle.text = pournami.subtitle


                    txtHeaderFirstPrize.text = getString(R.string.lblFirstPrize)
                    // The amount is appended unchanged after the fixed prefix "Rs:  " with two
                    // spaces, so a value of 5000 shows as "Rs:  5000".
                    txtHeaderAmountFirstPrize.text = "Rs:  " + pournami.firstPrize

                    // winners is one var reused for every section; each section reassigns it
                    // before its null check, so nothing carries over from the previous prize.
                    var winners = pournami.winnersFirstPrize
                    // A null array skips only the numbers; the header and amount above are already
                    // set. An empty array passes this check and yields empty text.
                    if (winners != null) {
                        val data = ArrayList<String>()
                        // Copies each element's string form into a Kotlin list, since the array
                        // offers only length() and indexed access.
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // First prize numbers are shown as one line of text; a list ["X1", "X2"]
                        // becomes "X1 X2", and an empty list clears the text.
                        txtFirstPrize.text = data.joinToString(" ")
                    }

                    txtHeaderConsolationPrize.text = getString(R.string.lblConsolationPrize)
                    txtHeaderAmountConsolationPrize.text = "Rs:  " + pournami.consolationPrize

                    winners = pournami.winnersConsolationPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Two columns when there are at least two winners, otherwise one; 5
                        // numbers lay out as rows of 2, 2 and 1, while a single number spans the
                        // full width.
                        containerConsolationPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        // Tells RecyclerView that adapter changes do not alter its own size, which
                        // fits here since each grid gets one adapter per fetch.
                        containerConsolationPrize.setHasFixedSize(true)
                        // A new NumberAdapter is built over the list; the list is not kept
                        // anywhere else in this class.
                        containerConsolationPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSecondPrize.text = getString(R.string.lblSecondPrize)
                    txtHeaderAmountSecondPrize.text = "Rs:  " + pournami.secondPrize

                    winners = pournami.winnersSecondPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Second prize, like the first, is plain text rather than a grid, joined
                        // by single spaces.
                        txtSecondPrize.text = data.joinToString(" ")
                    }

                    txtHeaderThirdPrize.text = getString(R.string.lblThirdPrize)
                    txtHeaderAmountThirdPrize.text = "Rs:  " + pournami.thirdPrize

                    winners = pournami.winnersThirdPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Third prize uses the same two-column rule as the consolation grid.
                        containerThirdPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerThirdPrize.setHasFixedSize(true)
                        containerThirdPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFourthPrize.text = getString(R.string.lblFourthPrize)
                    txtHeaderAmountFourthPrize.text = "Rs:  " + pournami.fourthPrize

                    winners = pournami.winnersFourthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // From the fourth prize on, grids get wider: three columns here, so 7
                        // numbers lay out as 3, 3 and 1.
                        containerFourthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFourthPrize.setHasFixedSize(true)
                        containerFourthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFifthPrize.text = getString(R.string.lblFifthPrize)
                    txtHeaderAmountFifthPrize.text = "Rs:  " + pournami.fifthPrize

                    winners = pournami.winnersFifthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Same three-column rule as the fourth prize; an empty list still gets an
                        // adapter, with one column and no rows.
                        containerFifthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFifthPrize.setHasFixedSize(true)
                        containerFifthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSixthPrize.text = getString(R.string.lblSixthPrize)
                    txtHeaderAmountSixthPrize.text = "Rs:  " + pournami.sixthPrize

                    winners = pournami.winnersSixthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Three columns again; a lone winner gets one column so it is not squeezed
                        // into a third of the width.
                        containerSixthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerSixthPrize.setHasFixedSize(true)
                        containerSixthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSeventhPrize.text = getString(R.string.lblSeventhPrize)
                    txtHeaderAmountSeventhPrize.text = "Rs:  " + pournami.seventhPrize

                    winners = pournami.winnersSeventhPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Four columns for the seventh prize; 10 numbers give rows of 4, 4 and 2.
                        containerSeventhPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 4 else 1)
                        containerSeventhPrize.setHasFixedSize(true)
                        containerSeventhPrize.adapter = NumberAdapter(data)
                    }

                    // The eighth prize section is only shown when it has winners
                    winners = pournami.winnersEighthPrize
                    // Unlike the sections above, this one also requires a non-empty array; an
                    // empty or null array leaves the whole section, header and amount included, as
                    // the layout defines it.
                    if (winners != null && winners.length() > 0) {

                        // This class only ever sets this to VISIBLE; the section's starting
                        // visibility comes from the layout.
                        containerEighthPrizeLayout.visibility = View.VISIBLE

                        txtHeaderEighthPrize.text = getString(R.string.lblEighthPrize)
                        // Header and amount are set only inside this branch, whereas every other
                        // section sets them before its winners check.
                        txtHeaderAmountEighthPrize.text = "Rs:  " + pournami.eighthPrize

                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Six columns, the widest grid; 14 numbers give rows of 6, 6 and 2.
                        // Because this branch needs at least one winner, the one-column case means
                        // exactly one number.
                        containerEighthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 6 else 1)
                        containerEighthPrize.setHasFixedSize(true)
                        containerEighthPrize.adapter = NumberAdapter(data)
                    }
                }
            })

        } else if (game == Config.WINWIN) {

            // Same query shape as the Pournami branch, aimed at the Parse class of the WinWin
            // model.
            var query = ParseQuery.getQuery(WinWin::class.java)
            // Descending order on "date" so the first result is the latest WinWin draw.
            query.orderByDescending("date")
            query.limit = 1
            // The anonymous GetCallback holds a reference to this activity and writes straight
            // into its views when done runs.
            query.getFirstInBackground(object : GetCallback<WinWin> {
                override fun done(winWin: WinWin?, e: ParseException?) {
                    // Any error or a missing draw returns early, so no prize text is set while the
                    // header colors from onCreate remain.
                    if (e != null || winWin == null) {
                        // Every branch logs under the same tag "exception", so failures from
                        // different games can only be told apart by their message.
                        Log.e("exception", e?.message.toString())
                        return
                    }

                    txtTitle.text = winWin.title
                    // Subtitle is set right after the title, before any prize data is read.
                    txtSubtitle.text = winWin.subtitle


                    txtHeaderFirstPrize.text = getString(R.string.lblFirstPrize)
                    // Built by string concatenation, so the amount shows the model value's string
                    // form with no digit grouping or other formatting.
                    txtHeaderAmountFirstPrize.text = "Rs:  " + winWin.firstPrize

                    // Declared with var because the same name is reassigned for each later prize
                    // field.
                    var winners = winWin.winnersFirstPrize
                    // When the first prize list is null, txtFirstPrize keeps whatever text the
                    // layout gives it.
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // joinToString(" ") puts one space between numbers and none at the ends;
                        // one number gives just that number, none gives an empty string.
                        txtFirstPrize.text = data.joinToString(" ")
                    }

                    txtHeaderConsolationPrize.text = getString(R.string.lblConsolationPrize)
                    txtHeaderAmountConsolationPrize.text = "Rs:  " + winWin.consolationPrize

                    // The consolation prize is filled right after the first prize in every branch,
                    // ahead of the second prize.
                    winners = winWin.winnersConsolationPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // data.size > 1 picks two columns; a size of 0 or 1 falls back to a single
                        // column.
                        containerConsolationPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerConsolationPrize.setHasFixedSize(true)
                        // The grid's layout manager and fixed-size flag are set before the adapter
                        // is attached.
                        containerConsolationPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSecondPrize.text = getString(R.string.lblSecondPrize)
                    txtHeaderAmountSecondPrize.text = "Rs:  " + winWin.secondPrize

                    winners = winWin.winnersSecondPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Same single-line join as the first prize; a null list leaves the
                        // layout's text in place.
                        txtSecondPrize.text = data.joinToString(" ")
                    }

                    txtHeaderThirdPrize.text = getString(R.string.lblThirdPrize)
                    txtHeaderAmountThirdPrize.text = "Rs:  " + winWin.thirdPrize

                    winners = winWin.winnersThirdPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Third prize grid, two columns as for the consolation prize.
                        containerThirdPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerThirdPrize.setHasFixedSize(true)
                        containerThirdPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFourthPrize.text = getString(R.string.lblFourthPrize)
                    txtHeaderAmountFourthPrize.text = "Rs:  " + winWin.fourthPrize

                    winners = winWin.winnersFourthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Three columns from the fourth prize through the sixth.
                        containerFourthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFourthPrize.setHasFixedSize(true)
                        containerFourthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFifthPrize.text = getString(R.string.lblFifthPrize)
                    txtHeaderAmountFifthPrize.text = "Rs:  " + winWin.fifthPrize

                    winners = winWin.winnersFifthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Fifth prize: three columns when there are two or more numbers, so 4
                        // numbers give rows of 3 and 1.
                        containerFifthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFifthPrize.setHasFixedSize(true)
                        containerFifthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSixthPrize.text = getString(R.string.lblSixthPrize)
                    txtHeaderAmountSixthPrize.text = "Rs:  " + winWin.sixthPrize

                    winners = winWin.winnersSixthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Sixth prize keeps the three-column rule; 9 numbers fill exactly three
                        // rows.
                        containerSixthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerSixthPrize.setHasFixedSize(true)
                        containerSixthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSeventhPrize.text = getString(R.string.lblSeventhPrize)
                    txtHeaderAmountSeventhPrize.text = "Rs:  " + winWin.seventhPrize

                    winners = winWin.winnersSeventhPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Four columns for the seventh prize, one more than the sections before
                        // it.
                        containerSeventhPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 4 else 1)
                        containerSeventhPrize.setHasFixedSize(true)
                        containerSeventhPrize.adapter = NumberAdapter(data)
                    }

                    // The eighth prize section is only shown when it has winners
                    winners = winWin.winnersEighthPrize
                    // The length check keeps an empty eighth prize list from revealing a section
                    // with no numbers.
                    if (winners != null && winners.length() > 0) {

                        // Made visible before its texts and grid are filled; all of this runs in
                        // one callback, so the section appears with its contents.
                        containerEighthPrizeLayout.visibility = View.VISIBLE

                        txtHeaderEighthPrize.text = getString(R.string.lblEighthPrize)
                        // The eighth prize amount is only read when there are eighth prize
                        // winners.
                        txtHeaderAmountEighthPrize.text = "Rs:  " + winWin.eighthPrize

                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Six columns; 6 numbers make exactly one full row and a seventh starts a
                        // second row.
                        containerEighthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 6 else 1)
                        containerEighthPrize.setHasFixedSize(true)
                        containerEighthPrize.adapter = NumberAdapter(data)
                    }
                }
            })

        } else if (game == Config.STHREESAKTHI) {

            // Same query pattern against the SthreeSakthi model class.
            var query = ParseQuery.getQuery(SthreeSakthi::class.java)
            // Latest draw first, by the "date" column.
            query.orderByDescending("date")
            query.limit = 1
            // Only the first object of the sorted result is delivered to done.
            query.getFirstInBackground(object : GetCallback<SthreeSakthi> {
                override fun done(sthreeSakthi: SthreeSakthi?, e: ParseException?) {
                    // No result and a failed request are handled alike: log and return without
                    // touching any text.
                    if (e != null || sthreeSakthi == null) {
                        // A null exception with a null object logs the text "null".
                        Log.e("exception", e?.message.toString())
                        return
                    }

                    // Title and subtitle are set first; a failure later in the callback would
                    // leave them filled while prize sections stay empty.
                    txtTitle.text = sthreeSakthi.title
                    txtSubtitle.text = sthreeSakthi.subtitle


                    txtHeaderFirstPrize.text = getString(R.string.lblFirstPrize)
                    // The fixed "Rs:  " prefix is followed by the model value as-is, for example
                    // "Rs:  8000" for 8000.
                    txtHeaderAmountFirstPrize.text = "Rs:  " + sthreeSakthi.firstPrize

                    // winners is reassigned for each prize below; the null checks look at the
                    // value just read.
                    var winners = sthreeSakthi.winnersFirstPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // First prize numbers become one space-separated line; an empty array
                        // gives an empty line.
                        txtFirstPrize.text = data.joinToString(" ")
                    }

                    txtHeaderConsolationPrize.text = getString(R.string.lblConsolationPrize)
                    txtHeaderAmountConsolationPrize.text = "Rs:  " + sthreeSakthi.consolationPrize

                    winners = sthreeSakthi.winnersConsolationPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Consolation grid: two columns for two or more numbers, one for a single
                        // number or none.
                        containerConsolationPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerConsolationPrize.setHasFixedSize(true)
                        containerConsolationPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSecondPrize.text = getString(R.string.lblSecondPrize)
                    // The second prize header and amount are written whether or not second prize
                    // winners exist.
                    txtHeaderAmountSecondPrize.text = "Rs:  " + sthreeSakthi.secondPrize

                    winners = sthreeSakthi.winnersSecondPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Second prize numbers joined into txtSecondPrize, one space between each.
                        txtSecondPrize.text = data.joinToString(" ")
                    }

                    txtHeaderThirdPrize.text = getString(R.string.lblThirdPrize)
                    txtHeaderAmountThirdPrize.text = "Rs:  " + sthreeSakthi.thirdPrize

                    winners = sthreeSakthi.winnersThirdPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Two columns, matching the consolation prize; 3 numbers give rows of 2
                        // and 1.
                        containerThirdPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerThirdPrize.setHasFixedSize(true)
                        containerThirdPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFourthPrize.text = getString(R.string.lblFourthPrize)
                    txtHeaderAmountFourthPrize.text = "Rs:  " + sthreeSakthi.fourthPrize

                    winners = sthreeSakthi.winnersFourthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Three columns for the fourth prize; 3 numbers fill a single row.
                        containerFourthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFourthPrize.setHasFixedSize(true)
                        containerFourthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFifthPrize.text = getString(R.string.lblFifthPrize)
                    txtHeaderAmountFifthPrize.text = "Rs:  " + sthreeSakthi.fifthPrize

                    winners = sthreeSakthi.winnersFifthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Fifth prize grid: three columns, or one when the list has fewer than two
                        // numbers.
                        containerFifthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFifthPrize.setHasFixedSize(true)
                        containerFifthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSixthPrize.text = getString(R.string.lblSixthPrize)
                    txtHeaderAmountSixthPrize.text = "Rs:  " + sthreeSakthi.sixthPrize

                    winners = sthreeSakthi.winnersSixthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Sixth prize grid with the same three-column rule.
                        containerSixthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerSixthPrize.setHasFixedSize(true)
                        containerSixthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSeventhPrize.text = getString(R.string.lblSeventhPrize)
                    txtHeaderAmountSeventhPrize.text = "Rs:  " + sthreeSakthi.seventhPrize

                    winners = sthreeSakthi.winnersSeventhPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Seventh prize grid: four columns; 8 numbers fill two rows.
                        containerSeventhPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 4 else 1)
                        containerSeventhPrize.setHasFixedSize(true)
                        containerSeventhPrize.adapter = NumberAdapter(data)
                    }

                    // The eighth prize section is only shown when it has winners
                    winners = sthreeSakthi.winnersEighthPrize
                    // Needs both a non-null and a non-empty array before anything in the eighth
                    // section is touched.
                    if (winners != null && winners.length() > 0) {

                        // Reveals the container that wraps the eighth header, amount and grid.
                        containerEighthPrizeLayout.visibility = View.VISIBLE

                        txtHeaderEighthPrize.text = getString(R.string.lblEighthPrize)
                        txtHeaderAmountEighthPrize.text = "Rs:  " + sthreeSakthi.eighthPrize

                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Six columns for the eighth prize; 20 numbers give three full rows of 6
                        // and a fourth row of 2.
                        containerEighthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 6 else 1)
                        containerEighthPrize.setHasFixedSize(true)
                        containerEighthPrize.adapter = NumberAdapter(data)
                    }
                }
            })

        } else if (game == Config.AKSHAYA) {

            // Same query pattern against the Akshaya model class.
            var query = ParseQuery.getQuery(Akshaya::class.java)
            // The newest draw by "date" comes first, so getFirst returns it.
            query.orderByDescending("date")
            query.limit = 1
            // done runs later, after the rest of onCreate has finished.
            query.getFirstInBackground(object : GetCallback<Akshaya> {
                override fun done(akshaya: Akshaya?, e: ParseException?) {
                    // An empty result or a failed request both end here and leave the screen with
                    // only its header colors.
                    if (e != null || akshaya == null) {
                        Log.e("exception", e?.message.toString())
                        return
                    }

                    // Texts come from the fetched Akshaya object.
                    txtTitle.text = akshaya.title
                    txtSubtitle.text = akshaya.subtitle


                    txtHeaderFirstPrize.text = getString(R.string.lblFirstPrize)
                    // Amount shown as "Rs:  " plus the model value's string form.
                    txtHeaderAmountFirstPrize.text = "Rs:  " + akshaya.firstPrize

                    // First of several reassignments of winners in this callback.
                    var winners = akshaya.winnersFirstPrize
                    // A null first prize list skips only the numbers line; header and amount are
                    // already set.
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Joined with single spaces into one line of text.
                        txtFirstPrize.text = data.joinToString(" ")
                    }

                    txtHeaderConsolationPrize.text = getString(R.string.lblConsolationPrize)
                    txtHeaderAmountConsolationPrize.text = "Rs:  " + akshaya.consolationPrize

                    winners = akshaya.winnersConsolationPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Two columns when the consolation list has two or more numbers.
                        containerConsolationPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerConsolationPrize.setHasFixedSize(true)
                        containerConsolationPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSecondPrize.text = getString(R.string.lblSecondPrize)
                    txtHeaderAmountSecondPrize.text = "Rs:  " + akshaya.secondPrize

                    winners = akshaya.winnersSecondPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Second prize numbers as a single line, like the first prize.
                        txtSecondPrize.text = data.joinToString(" ")
                    }

                    txtHeaderThirdPrize.text = getString(R.string.lblThirdPrize)
                    txtHeaderAmountThirdPrize.text = "Rs:  " + akshaya.thirdPrize

                    winners = akshaya.winnersThirdPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Third prize: two columns, or one when there are fewer than two numbers.
                        containerThirdPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerThirdPrize.setHasFixedSize(true)
                        containerThirdPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFourthPrize.text = getString(R.string.lblFourthPrize)
                    txtHeaderAmountFourthPrize.text = "Rs:  " + akshaya.fourthPrize

                    winners = akshaya.winnersFourthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Fourth prize: three columns.
                        containerFourthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFourthPrize.setHasFixedSize(true)
                        containerFourthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFifthPrize.text = getString(R.string.lblFifthPrize)
                    txtHeaderAmountFifthPrize.text = "Rs:  " + akshaya.fifthPrize

                    winners = akshaya.winnersFifthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Fifth prize: three columns.
                        containerFifthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFifthPrize.setHasFixedSize(true)
                        containerFifthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSixthPrize.text = getString(R.string.lblSixthPrize)
                    txtHeaderAmountSixthPrize.text = "Rs:  " + akshaya.sixthPrize

                    winners = akshaya.winnersSixthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Sixth prize: three columns; 2 numbers use two of the three columns in
                        // one row.
                        containerSixthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerSixthPrize.setHasFixedSize(true)
                        containerSixthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSeventhPrize.text = getString(R.string.lblSeventhPrize)
                    txtHeaderAmountSeventhPrize.text = "Rs:  " + akshaya.seventhPrize

                    winners = akshaya.winnersSeventhPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Seventh prize: four columns; 4 numbers fill one row.
                        containerSeventhPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 4 else 1)
                        containerSeventhPrize.setHasFixedSize(true)
                        containerSeventhPrize.adapter = NumberAdapter(data)
                    }

                    // The eighth prize section is only shown when it has winners
                    winners = akshaya.winnersEighthPrize
                    // An eighth prize list that is present but empty is treated the same as a
                    // missing one.
                    if (winners != null && winners.length() > 0) {

                        // Visibility is switched on only here, inside the non-empty branch.
                        containerEighthPrizeLayout.visibility = View.VISIBLE

                        txtHeaderEighthPrize.text = getString(R.string.lblEighthPrize)
                        txtHeaderAmountEighthPrize.text = "Rs:  " + akshaya.eighthPrize

                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Six columns; 12 numbers fill exactly two rows.
                        containerEighthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 6 else 1)
                        containerEighthPrize.setHasFixedSize(true)
                        containerEighthPrize.adapter = NumberAdapter(data)
                    }
                }
            })

        } else if (game == Config.KARUNYAPLUS) {

            // Same query pattern against the KarunyaPlus model class.
            var query = ParseQuery.getQuery(KarunyaPlus::class.java)
            // Sorted by "date" descending so the latest KarunyaPlus draw is first.
            query.orderByDescending("date")
            query.limit = 1
            // The callback is typed to KarunyaPlus, so its prize fields are read directly.
            query.getFirstInBackground(object : GetCallback<KarunyaPlus> {
                override fun done(karunyaPlus: KarunyaPlus?, e: ParseException?) {
                    // Returns before any text is set when the fetch fails or finds no draw.
                    if (e != null || karunyaPlus == null) {
                        // The logged message is the exception's message, or the text "null" when
                        // there is none.
                        Log.e("exception", e?.message.toString())
                        return
                    }

                    // Title and subtitle of the latest KarunyaPlus draw.
                    txtTitle.text = karunyaPlus.title
                    txtSubtitle.text = karunyaPlus.subtitle


                    txtHeaderFirstPrize.text = getString(R.string.lblFirstPrize)
                    // Amount text: the prefix "Rs:  " followed by the value unchanged.
                    txtHeaderAmountFirstPrize.text = "Rs:  " + karunyaPlus.firstPrize

                    // The winners var is reused for each section below.
                    var winners = karunyaPlus.winnersFirstPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // One line, numbers separated by single spaces.
                        txtFirstPrize.text = data.joinToString(" ")
                    }

                    txtHeaderConsolationPrize.text = getString(R.string.lblConsolationPrize)
                    txtHeaderAmountConsolationPrize.text = "Rs:  " + karunyaPlus.consolationPrize

                    winners = karunyaPlus.winnersConsolationPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Two-column consolation grid for two or more numbers; one column
                        // otherwise.
                        containerConsolationPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerConsolationPrize.setHasFixedSize(true)
                        containerConsolationPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSecondPrize.text = getString(R.string.lblSecondPrize)
                    txtHeaderAmountSecondPrize.text = "Rs:  " + karunyaPlus.secondPrize

                    winners = karunyaPlus.winnersSecondPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Second prize numbers on one line.
                        txtSecondPrize.text = data.joinToString(" ")
                    }

                    txtHeaderThirdPrize.text = getString(R.string.lblThirdPrize)
                    txtHeaderAmountThirdPrize.text = "Rs:  " + karunyaPlus.thirdPrize

                    winners = karunyaPlus.winnersThirdPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Third prize: two columns.
                        containerThirdPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerThirdPrize.setHasFixedSize(true)
                        containerThirdPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFourthPrize.text = getString(R.string.lblFourthPrize)
                    txtHeaderAmountFourthPrize.text = "Rs:  " + karunyaPlus.fourthPrize

                    winners = karunyaPlus.winnersFourthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Fourth prize: three columns; 5 numbers give rows of 3 and 2.
                        containerFourthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFourthPrize.setHasFixedSize(true)
                        containerFourthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFifthPrize.text = getString(R.string.lblFifthPrize)
                    txtHeaderAmountFifthPrize.text = "Rs:  " + karunyaPlus.fifthPrize

                    winners = karunyaPlus.winnersFifthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Fifth prize: three columns.
                        containerFifthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFifthPrize.setHasFixedSize(true)
                        containerFifthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSixthPrize.text = getString(R.string.lblSixthPrize)
                    txtHeaderAmountSixthPrize.text = "Rs:  " + karunyaPlus.sixthPrize

                    winners = karunyaPlus.winnersSixthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Sixth prize: three columns.
                        containerSixthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerSixthPrize.setHasFixedSize(true)
                        containerSixthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSeventhPrize.text = getString(R.string.lblSeventhPrize)
                    txtHeaderAmountSeventhPrize.text = "Rs:  " + karunyaPlus.seventhPrize

                    winners = karunyaPlus.winnersSeventhPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Seventh prize: four columns; 5 numbers give rows of 4 and 1.
                        containerSeventhPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 4 else 1)
                        containerSeventhPrize.setHasFixedSize(true)
                        containerSeventhPrize.adapter = NumberAdapter(data)
                    }

                    // The eighth prize section is only shown when it has winners
                    winners = karunyaPlus.winnersEighthPrize
                    // Only a non-empty eighth prize list fills and reveals the section.
                    if (winners != null && winners.length() > 0) {

                        containerEighthPrizeLayout.visibility = View.VISIBLE

                        txtHeaderEighthPrize.text = getString(R.string.lblEighthPrize)
                        txtHeaderAmountEighthPrize.text = "Rs:  " + karunyaPlus.eighthPrize

                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Six columns for the eighth prize grid.
                        containerEighthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 6 else 1)
                        containerEighthPrize.setHasFixedSize(true)
                        containerEighthPrize.adapter = NumberAdapter(data)
                    }
                }
            })

        } else if (game == Config.NIRMALWEEKLYLOTTERY) {

            // Same query pattern against the NirmalWeeklyLottery model class.
            var query = ParseQuery.getQuery(NirmalWeeklyLottery::class.java)
            // Newest "date" first.
            query.orderByDescending("date")
            query.limit = 1
            // The result is delivered to done as a NirmalWeeklyLottery, or null with an exception.
            query.getFirstInBackground(object : GetCallback<NirmalWeeklyLottery> {
                override fun done(nirmalWeeklyLottery: NirmalWeeklyLottery?, e: ParseException?) {
                    // Either failure case logs and stops; the prize sections keep their layout
                    // texts.
                    if (e != null || nirmalWeeklyLottery == null) {
                        Log.e("exception", e?.message.toString())
                        return
                    }

                    // Title and subtitle of the latest draw.
                    txtTitle.text = nirmalWeeklyLottery.title
                    txtSubtitle.text = nirmalWeeklyLottery.subtitle


                    txtHeaderFirstPrize.text = getString(R.string.lblFirstPrize)
                    // "Rs:  " plus the first prize value's string form.
                    txtHeaderAmountFirstPrize.text = "Rs:  " + nirmalWeeklyLottery.firstPrize

                    // winners holds the first prize numbers first and is reassigned section by
                    // section.
                    var winners = nirmalWeeklyLottery.winnersFirstPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Joined into one line with single spaces.
                        txtFirstPrize.text = data.joinToString(" ")
                    }

                    txtHeaderConsolationPrize.text = getString(R.string.lblConsolationPrize)
                    txtHeaderAmountConsolationPrize.text = "Rs:  " + nirmalWeeklyLottery.consolationPrize

                    winners = nirmalWeeklyLottery.winnersConsolationPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Consolation grid: two columns for two or more numbers.
                        containerConsolationPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerConsolationPrize.setHasFixedSize(true)
                        containerConsolationPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSecondPrize.text = getString(R.string.lblSecondPrize)
                    txtHeaderAmountSecondPrize.text = "Rs:  " + nirmalWeeklyLottery.secondPrize

                    winners = nirmalWeeklyLottery.winnersSecondPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Second prize numbers as one line.
                        txtSecondPrize.text = data.joinToString(" ")
                    }

                    txtHeaderThirdPrize.text = getString(R.string.lblThirdPrize)
                    txtHeaderAmountThirdPrize.text = "Rs:  " + nirmalWeeklyLottery.thirdPrize

                    winners = nirmalWeeklyLottery.winnersThirdPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Third prize: two columns.
                        containerThirdPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerThirdPrize.setHasFixedSize(true)
                        containerThirdPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFourthPrize.text = getString(R.string.lblFourthPrize)
                    txtHeaderAmountFourthPrize.text = "Rs:  " + nirmalWeeklyLottery.fourthPrize

                    winners = nirmalWeeklyLottery.winnersFourthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Fourth prize: three columns.
                        containerFourthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFourthPrize.setHasFixedSize(true)
                        containerFourthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFifthPrize.text = getString(R.string.lblFifthPrize)
                    txtHeaderAmountFifthPrize.text = "Rs:  " + nirmalWeeklyLottery.fifthPrize

                    winners = nirmalWeeklyLottery.winnersFifthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Fifth prize: three columns.
                        containerFifthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFifthPrize.setHasFixedSize(true)
                        containerFifthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSixthPrize.text = getString(R.string.lblSixthPrize)
                    txtHeaderAmountSixthPrize.text = "Rs:  " + nirmalWeeklyLottery.sixthPrize

                    winners = nirmalWeeklyLottery.winnersSixthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Sixth prize: three columns.
                        containerSixthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerSixthPrize.setHasFixedSize(true)
                        containerSixthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSeventhPrize.text = getString(R.string.lblSeventhPrize)
                    txtHeaderAmountSeventhPrize.text = "Rs:  " + nirmalWeeklyLottery.seventhPrize

                    winners = nirmalWeeklyLottery.winnersSeventhPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Seventh prize: four columns.
                        containerSeventhPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 4 else 1)
                        containerSeventhPrize.setHasFixedSize(true)
                        containerSeventhPrize.adapter = NumberAdapter(data)
                    }

                    // The eighth prize section is only shown when it has winners
                    winners = nirmalWeeklyLottery.winnersEighthPrize
                    // The eighth section is touched only when its list has at least one number.
                    if (winners != null && winners.length() > 0) {

                        // Shows the section's container before its contents are filled in the same
                        // callback.
                        containerEighthPrizeLayout.visibility = View.VISIBLE

                        txtHeaderEighthPrize.text = getString(R.string.lblEighthPrize)
                        txtHeaderAmountEighthPrize.text = "Rs:  " + nirmalWeeklyLottery.eighthPrize

                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Six columns; a single number uses one column.
                        containerEighthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 6 else 1)
                        containerEighthPrize.setHasFixedSize(true)
                        containerEighthPrize.adapter = NumberAdapter(data)
                    }
                }
            })

        } else if (game == Config.KARUNYA) {

            // Same query pattern against the Karunya model class.
            var query = ParseQuery.getQuery(Karunya::class.java)
            // Latest Karunya draw first by "date".
            query.orderByDescending("date")
            query.limit = 1
            // done receives the first object of the sorted result, or an exception.
            query.getFirstInBackground(object : GetCallback<Karunya> {
                override fun done(karunya: Karunya?, e: ParseException?) {
                    // A failed or empty fetch ends the callback here.
                    if (e != null || karunya == null) {
                        Log.e("exception", e?.message.toString())
                        return
                    }

                    // Title and subtitle of the fetched draw.
                    txtTitle.text = karunya.title
                    txtSubtitle.text = karunya.subtitle


                    txtHeaderFirstPrize.text = getString(R.string.lblFirstPrize)
                    // Amount text: "Rs:  " followed by the value unchanged.
                    txtHeaderAmountFirstPrize.text = "Rs:  " + karunya.firstPrize

                    // winners is reused and reassigned for each section after this one.
                    var winners = karunya.winnersFirstPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // One line of first prize numbers, space separated.
                        txtFirstPrize.text = data.joinToString(" ")
                    }

                    txtHeaderConsolationPrize.text = getString(R.string.lblConsolationPrize)
                    txtHeaderAmountConsolationPrize.text = "Rs:  " + karunya.consolationPrize

                    winners = karunya.winnersConsolationPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Consolation grid: two columns when there are two or more numbers.
                        containerConsolationPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerConsolationPrize.setHasFixedSize(true)
                        containerConsolationPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSecondPrize.text = getString(R.string.lblSecondPrize)
                    txtHeaderAmountSecondPrize.text = "Rs:  " + karunya.secondPrize

                    winners = karunya.winnersSecondPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Second prize numbers on one line.
                        txtSecondPrize.text = data.joinToString(" ")
                    }

                    txtHeaderThirdPrize.text = getString(R.string.lblThirdPrize)
                    txtHeaderAmountThirdPrize.text = "Rs:  " + karunya.thirdPrize

                    winners = karunya.winnersThirdPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Third prize: two columns.
                        containerThirdPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 2 else 1)
                        containerThirdPrize.setHasFixedSize(true)
                        containerThirdPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFourthPrize.text = getString(R.string.lblFourthPrize)
                    txtHeaderAmountFourthPrize.text = "Rs:  " + karunya.fourthPrize

                    winners = karunya.winnersFourthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Fourth prize: three columns.
                        containerFourthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFourthPrize.setHasFixedSize(true)
                        containerFourthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderFifthPrize.text = getString(R.string.lblFifthPrize)
                    txtHeaderAmountFifthPrize.text = "Rs:  " + karunya.fifthPrize

                    winners = karunya.winnersFifthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Fifth prize: three columns.
                        containerFifthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerFifthPrize.setHasFixedSize(true)
                        containerFifthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSixthPrize.text = getString(R.string.lblSixthPrize)
                    txtHeaderAmountSixthPrize.text = "Rs:  " + karunya.sixthPrize

                    winners = karunya.winnersSixthPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Sixth prize: three columns.
                        containerSixthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 3 else 1)
                        containerSixthPrize.setHasFixedSize(true)
                        containerSixthPrize.adapter = NumberAdapter(data)
                    }

                    txtHeaderSeventhPrize.text = getString(R.string.lblSeventhPrize)
                    txtHeaderAmountSeventhPrize.text = "Rs:  " + karunya.seventhPrize

                    winners = karunya.winnersSeventhPrize
                    if (winners != null) {
                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Seventh prize: four columns.
                        containerSeventhPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 4 else 1)
                        containerSeventhPrize.setHasFixedSize(true)
                        containerSeventhPrize.adapter = NumberAdapter(data)
                    }

                    // The eighth prize section is only shown when it has winners
                    winners = karunya.winnersEighthPrize
                    // Requires a present and non-empty eighth prize list before showing the
                    // section.
                    if (winners != null && winners.length() > 0) {

                        // Turns the eighth section on; nothing in this class turns it off again.
                        containerEighthPrizeLayout.visibility = View.VISIBLE

                        txtHeaderEighthPrize.text = getString(R.string.lblEighthPrize)
                        txtHeaderAmountEighthPrize.text = "Rs:  " + karunya.eighthPrize

                        val data = ArrayList<String>()
                        for (i in 0 until winners.length()) {
                            data.add(winners[i].toString())
                        }

                        // Six columns for the eighth prize.
                        containerEighthPrize.layoutManager = GridLayoutManager(applicationContext, if (data.size > 1) 6 else 1)
                        containerEighthPrize.setHasFixedSize(true)
                        containerEighthPrize.adapter = NumberAdapter(data)
                    }
                }
            })

        }

        // Runs right after the query starts, not after it finishes, so the banner loads alongside
        // the results.
        val banner = findViewById<RelativeLayout>(R.id.banner)
        // showBanner is inherited from BaseActivity and is handed the RelativeLayout with id
        // banner from this activity's layout.
        showBanner(banner)
    }

    // Handles only the up arrow enabled in onCreate; the item id decides whether the event counts
    // as handled.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Calls the activity's back handling directly, so the up arrow behaves the same as
                // the back button.
                super.onBackPressed()
                // Returning true marks the up arrow event as consumed.
                return true
            }
        }
        // Any other item id returns false without calling super.onOptionsItemSelected, so this
        // class does not pass those items on to the base implementation.
        return false
    }
}
