/*
 * Exposes a loaded Parse "Karunya" row as read-only properties, each a getter that reads one
 * column named by a private constant. Its fields match Akshaya and KarunyaPlus one for one: header
 * strings, a draw date, and a prize string paired with a winners JSONArray for each of eight prize
 * levels plus the consolation prize. There are no setters, so every value comes from what the
 * object already holds.
 */
package lanlatec.kerala.results.models

import com.parse.ParseClassName
import com.parse.ParseObject

/**
 * Queries typed to Karunya read from the server class with exactly this name, so it has to stay in
 * step with the backend.
 */
@ParseClassName("Karunya")
class Karunya : ParseObject() {

    /**
     * Keys must be spelled exactly as the server columns are; each winners key names its own
     * column and is not built from the matching prize key at runtime.
     */
    companion object {
        private const val TITLE = "title"
        private const val DATE = "date"

        private const val SUBTITLE = "subtitle"

        private const val FIRST_PRIZE = "firstPrize"
        private const val SECOND_PRIZE = "secondPrize"
        private const val THIRD_PRIZE = "thirdPrize"
        private const val FOURTH_PRIZE = "fourthPrize"
        private const val FIFTH_PRIZE = "fifthPrize"
        private const val SIXTH_PRIZE = "sixthPrize"
        private const val SEVENTH_PRIZE = "seventhPrize"
        private const val EIGHTH_PRIZE = "eighthPrize"
        private const val CONSOLATION_PRIZE = "consolationPrize"

        private const val LOTTERY_NUMBER = "lotteryNumber"
        private const val DRAW_NUMBER = "drawNumber"

        private const val WINNERS_FIRST_PRIZE = "winnersFirstPrize"
        private const val WINNERS_SECOND_PRIZE = "winnersSecondPrize"
        private const val WINNERS_THIRD_PRIZE = "winnersThirdPrize"
        private const val WINNERS_FOURTH_PRIZE = "winnersFourthPrize"
        private const val WINNERS_FIFTH_PRIZE = "winnersFifthPrize"
        private const val WINNERS_SIXTH_PRIZE = "winnersSixthPrize"
        private const val WINNERS_SEVENTH_PRIZE = "winnersSeventhPrize"
        private const val WINNERS_EIGHTH_PRIZE = "winnersEighthPrize"
        private const val WINNERS_CONSOLATION_PRIZE = "winnersConsolationPrize"
    }

    val title
        get() = getString(TITLE)

    val subtitle
        get() = getString(SUBTITLE)

    val drawNumber
        get() = getString(DRAW_NUMBER)

    val lotteryNumber
        get() = getString(LOTTERY_NUMBER)

    val firstPrize
        get() = getString(FIRST_PRIZE)

    /**
     * getJSONArray yields null when the column is missing or is not an array, so code that walks a
     * winners list needs a null check first.
     */
    val winnersFirstPrize
        get() = getJSONArray(WINNERS_FIRST_PRIZE)

    val date
        get() = getDate(DATE)

    val consolationPrize
        get() = getString(CONSOLATION_PRIZE)

    val winnersConsolationPrize
        get() = getJSONArray(WINNERS_CONSOLATION_PRIZE)

    val secondPrize
        get() = getString(SECOND_PRIZE)

    val winnersSecondPrize
        get() = getJSONArray(WINNERS_SECOND_PRIZE)

    val thirdPrize
        get() = getString(THIRD_PRIZE)

    val winnersThirdPrize
        get() = getJSONArray(WINNERS_THIRD_PRIZE)

    val fourthPrize
        get() = getString(FOURTH_PRIZE)

    val winnersFourthPrize
        get() = getJSONArray(WINNERS_FOURTH_PRIZE)

    val fifthPrize
        get() = getString(FIFTH_PRIZE)

    val winnersFifthPrize
        get() = getJSONArray(WINNERS_FIFTH_PRIZE)

    val sixthPrize
        get() = getString(SIXTH_PRIZE)

    val winnersSixthPrize
        get() = getJSONArray(WINNERS_SIXTH_PRIZE)

    val seventhPrize
        get() = getString(SEVENTH_PRIZE)

    val winnersSeventhPrize
        get() = getJSONArray(WINNERS_SEVENTH_PRIZE)

    val eighthPrize
        get() = getString(EIGHTH_PRIZE)

    val winnersEighthPrize
        get() = getJSONArray(WINNERS_EIGHTH_PRIZE)
}
