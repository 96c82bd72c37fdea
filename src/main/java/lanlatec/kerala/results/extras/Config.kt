package lanlatec.kerala.results.extras

import lanlatec.kerala.results.Constants

object Config {
    const val APP_ID = "keralaResults"
    const val CLIENT_KEY = "keralaResultsClientKey"

    // Read when Parse is set up, so a run can point Constants.URL at its own server first.
    val SERVER_URL: String
        get() = Constants.URL

    // Push channels, one a lottery.
    const val WINWIN = "WinWin"
    const val POURNAMI = "Pournami"
    const val STHREESAKTHI = "SthreeSakthi"
    const val AKSHAYA = "Akshaya"
    const val KARUNYAPLUS = "KarunyaPlus"
    const val NIRMALWEEKLYLOTTERY = "NirmalWeeklyLottery"
    const val KARUNYA = "Karunya"
}
