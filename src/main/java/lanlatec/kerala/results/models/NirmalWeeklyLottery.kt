/*
 * Exposes one result record of the Parse class "NirmalWeeklyLottery" as read-only Kotlin
 * properties. Each getter reads its key from the companion object off the underlying ParseObject
 * on every access, with no cached copy. The values therefore follow whatever data the object holds
 * after a query or fetch. Prize tiers come in pairs: a String for the prize and a JSON array of
 * its winners, running first through eighth with a consolation tier between first and second.
 */
package lanlatec.kerala.results.models

import com.parse.ParseClassName
import com.parse.ParseObject

import java.util.Date

/**
 * The annotation value must equal the class name stored on the Parse server. The subclass has to
 * be registered with Parse before queries hand back instances of it, and Parse builds them through
 * this no-argument constructor.
 */
@ParseClassName("NirmalWeeklyLottery")
class NirmalWeeklyLottery : ParseObject() {
    val title: String?
        get() = getString(TITLE)
    val subtitle: String?
        get() = getString(SUBTITLE)
    val drawNumber: String?
        get() = getString(DRAW_NUMBER)
    val lotteryNumber: String?
        get() = getString(LOTTERY_NUMBER)
    val firstPrize: String?
        get() = getString(FIRST_PRIZE)
    /**
     * No type is written here, unlike the same property in Pournami, so the type comes straight
     * from getJSONArray for this key.
     */
    val winnersFirstPrize
        get() = getJSONArray(WINNERS_FIRST_PRIZE)
    val date: Date?
        get() = getDate(DATE)
    val consolationPrize: String?
        get() = getString(CONSOLATION_PRIZE)
    val winnersConsolationPrize
        get() = getJSONArray(WINNERS_CONSOLATION_PRIZE)
    val secondPrize: String?
        get() = getString(SECOND_PRIZE)
    val winnersSecondPrize
        get() = getJSONArray(WINNERS_SECOND_PRIZE)
    val thirdPrize: String?
        get() = getString(THIRD_PRIZE)
    val winnersThirdPrize
        get() = getJSONArray(WINNERS_THIRD_PRIZE)
    val fourthPrize: String?
        get() = getString(FOURTH_PRIZE)
    val winnersFourthPrize
        get() = getJSONArray(WINNERS_FOURTH_PRIZE)
    val fifthPrize: String?
        get() = getString(FIFTH_PRIZE)
    val winnersFifthPrize
        get() = getJSONArray(WINNERS_FIFTH_PRIZE)
    val sixthPrize: String?
        get() = getString(SIXTH_PRIZE)
    val winnersSixthPrize
        get() = getJSONArray(WINNERS_SIXTH_PRIZE)
    val seventhPrize: String?
        get() = getString(SEVENTH_PRIZE)
    val winnersSeventhPrize
        get() = getJSONArray(WINNERS_SEVENTH_PRIZE)
    val eighthPrize: String?
        get() = getString(EIGHTH_PRIZE)
    val winnersEighthPrize
        get() = getJSONArray(WINNERS_EIGHTH_PRIZE)

    /**
     * Each key is a column name on the server and must match it exactly; a mismatched value makes
     * the paired getter return null rather than fail.
     */
    companion object {
        private const val DATE = "date"
        private const val FIRST_PRIZE = "firstPrize"
        private const val WINNERS_FIRST_PRIZE = "winnersFirstPrize"
        private const val TITLE = "title"
        private const val SUBTITLE = "subtitle"
        private const val DRAW_NUMBER = "drawNumber"
        private const val LOTTERY_NUMBER = "lotteryNumber"
        private const val CONSOLATION_PRIZE = "consolationPrize"
        private const val WINNERS_CONSOLATION_PRIZE = "winnersConsolationPrize"
        private const val SECOND_PRIZE = "secondPrize"
        private const val WINNERS_SECOND_PRIZE = "winnersSecondPrize"
        private const val THIRD_PRIZE = "thirdPrize"
        private const val WINNERS_THIRD_PRIZE = "winnersThirdPrize"
        private const val FOURTH_PRIZE = "fourthPrize"
        private const val WINNERS_FOURTH_PRIZE = "winnersFourthPrize"
        private const val FIFTH_PRIZE = "fifthPrize"
        private const val WINNERS_FIFTH_PRIZE = "winnersFifthPrize"
        private const val SIXTH_PRIZE = "sixthPrize"
        private const val WINNERS_SIXTH_PRIZE = "winnersSixthPrize"
        private const val SEVENTH_PRIZE = "seventhPrize"
        private const val WINNERS_SEVENTH_PRIZE = "winnersSeventhPrize"
        private const val EIGHTH_PRIZE = "eighthPrize"
        private const val WINNERS_EIGHTH_PRIZE = "winnersEighthPrize"
    }
}
