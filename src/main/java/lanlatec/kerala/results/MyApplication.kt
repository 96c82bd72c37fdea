/*
 * Sets up the app process once at startup: ad SDKs, crash reporting, the Parse backend with its
 * lottery model subclasses, device push registration, and topic subscriptions on the very first
 * launch. The rest of the app reaches it through the sInstance singleton, which is set in
 * onCreate. Ad network order starts as AndroidAds.defaultOrder and may later be replaced by an
 * asynchronous remote-config callback, so getOrderAds can return either value depending on timing.
 * buildArray and convertDay are stateless helpers that supply the seven lottery entries and day
 * names.
 */
package lanlatec.kerala.results

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import androidx.preference.PreferenceManager
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.parse.Parse
import com.parse.ParseConfig
import com.parse.ParseInstallation
import com.parse.ParseObject
import com.parse.ParsePush
import lanlatec.kerala.results.extras.Config
import lanlatec.kerala.results.libs.AndroidAds
import lanlatec.kerala.results.libs.AppOpenManager
import lanlatec.kerala.results.models.Akshaya
import lanlatec.kerala.results.models.Feedback
import lanlatec.kerala.results.models.Karunya
import lanlatec.kerala.results.models.KarunyaPlus
import lanlatec.kerala.results.models.Main
import lanlatec.kerala.results.models.NirmalWeeklyLottery
import lanlatec.kerala.results.models.Pournami
import lanlatec.kerala.results.models.SthreeSakthi
import lanlatec.kerala.results.models.WinWin

class MyApplication : MultiDexApplication() {
    private var appOpenManager: AppOpenManager? = null
    /**
     * Set to an empty list in onCreate; buildArray returns its own new list and never fills this
     * field.
     */
    lateinit var mainArray: MutableList<Main>
    /**
     * Replaced from the ParseConfig callback once it arrives; read through getOrderAds, which
     * falls back to the default when the list is empty.
     */
    private lateinit var orderAds: ArrayList<AndroidAds.Order>
    lateinit var mPrefs: SharedPreferences

    companion object {
        /**
         * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException,
         * as with any lateinit property.
         */
        lateinit var sInstance: MyApplication
            private set
    }

    override fun onCreate() {
        super.onCreate()
        mainArray = ArrayList()
        sInstance = this
        orderAds = AndroidAds.defaultOrder
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        MobileAds.initialize(
            this
        ) { }
        FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled = true
        AudienceNetworkAds.initialize(this)
        appOpenManager = AppOpenManager(this)
        // Each model is registered before Parse.initialize below, which is the order the Parse SDK
        // expects for subclasses.
        ParseObject.registerSubclass(Pournami::class.java)
        ParseObject.registerSubclass(WinWin::class.java)
        ParseObject.registerSubclass(SthreeSakthi::class.java)
        ParseObject.registerSubclass(Akshaya::class.java)
        ParseObject.registerSubclass(KarunyaPlus::class.java)
        ParseObject.registerSubclass(NirmalWeeklyLottery::class.java)
        ParseObject.registerSubclass(Karunya::class.java)
        ParseObject.registerSubclass(Feedback::class.java)
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId(Config.APP_ID)
                .server(Config.SERVER_URL)
                .clientKey(Config.CLIENT_KEY)
                .build()
        )
        // Runs asynchronously, so early callers of getOrderAds still see the default order. Names
        // are matched exactly against the enum names and kept in config order; unknown or
        // lowercase names are dropped and duplicates are kept. For example, ["FACEBOOK", "admob",
        // "ADMOB"] gives [FACEBOOK, ADMOB].
        ParseConfig.getInBackground { config, e ->
            if (e == null) {
                val list = config.getList<String>("orderAds", emptyList())
                if (list.isEmpty())
                    orderAds = AndroidAds.defaultOrder
                else {
                    orderAds = ArrayList()
                    for (item in list)
                    {
                        if (item == AndroidAds.Order.ADMOB.name)
                            orderAds.add(AndroidAds.Order.ADMOB)
                        if (item == AndroidAds.Order.FACEBOOK.name)
                            orderAds.add(AndroidAds.Order.FACEBOOK)
                        if (item == AndroidAds.Order.APPBRAIN.name)
                            orderAds.add(AndroidAds.Order.APPBRAIN)
                    }
                }
            }
            else
                orderAds = AndroidAds.defaultOrder
        }
        // On success, a non-null FCM token is stored on the current Parse installation and saved
        // in the background; a failure is only logged.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val token = task.result
                    if (token != null) {
                        val installation = ParseInstallation.getCurrentInstallation()
                        installation.deviceToken = token
                        installation.saveInBackground()
                    }
                }
                else
                    Log.e("error", task.exception?.message.toString())
            }
        // The missing key defaults to true, so only a fresh install subscribes to the seven
        // lottery channels. The flags are written right after the subscribe calls start, not after
        // those calls finish.
        if (mPrefs.getBoolean("first_launch", true)) {
            ParsePush.subscribeInBackground(Config.WINWIN)
            ParsePush.subscribeInBackground(Config.POURNAMI)
            ParsePush.subscribeInBackground(Config.STHREESAKTHI)
            ParsePush.subscribeInBackground(Config.KARUNYA)
            ParsePush.subscribeInBackground(Config.KARUNYAPLUS)
            ParsePush.subscribeInBackground(Config.AKSHAYA)
            ParsePush.subscribeInBackground(Config.NIRMALWEEKLYLOTTERY)
            val editor = mPrefs.edit()
            editor?.putBoolean("first_launch", false)
            editor?.putBoolean("subscribed", true)
            editor?.apply()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext so the secondary dex files load before onCreate touches any
        // class.
        MultiDex.install(this)
    }

    /**
     * Returns the same default preferences instance as mPrefs; it is valid only after onCreate.
     */
    fun getSharedPreferences(): SharedPreferences {
        return mPrefs
    }

    /**
     * Builds a fresh list on every call: seven entries with ids 1 to 7, an empty fourth argument,
     * and a colour and light-colour resource pair per lottery.
     */
    fun buildArray(): MutableList<Main> {
        val mainArray: MutableList<Main> = ArrayList()
        mainArray.add(
            Main(
                "Pournami",
                Config.POURNAMI,
                1,
                "",
                R.color.colorPournami,
                R.color.colorPournamiLight

            )
        )
        mainArray.add(
            Main(
                "WIN-WIN",
                Config.WINWIN,
                2,
                "",
                R.color.colorWinWin,
                R.color.colorWinWinLight
            )
        )
        mainArray.add(
            Main(
                "Sthree Sakthi",
                Config.STHREESAKTHI,
                3,
                "",
                R.color.colorSthreeSakthi,
                R.color.colorSthreeSakthiLight
            )
        )
        mainArray.add(
            Main(
                "Akshaya",
                Config.AKSHAYA,
                4,
                "",
                R.color.colorAkshaya,
                R.color.colorAkshayaLight
            )
        )
        mainArray.add(
            Main(
                "Karunya Plus",
                Config.KARUNYAPLUS,
                5,
                "",
                R.color.colorKarunyaPlus,
                R.color.colorKarunyaPlusLight
            )
        )
        mainArray.add(
            Main(
                "Nirmal Weekly Lottery",
                Config.NIRMALWEEKLYLOTTERY,
                6,
                "",
                R.color.colorNirmalWeeklyLottery,
                R.color.colorNirmalWeeklyLotteryLight
            )
        )
        mainArray.add(
            Main(
                "Karunya",
                Config.KARUNYA,
                7,
                "",
                R.color.colorKarunya,
                R.color.colorKarunyaLight
            )
        )
        return mainArray
    }

    /**
     * If remote config listed only unrecognised names, orderAds would be empty; the default is
     * restored here. The live list is returned, so changes made by a caller affect later calls.
     */
    fun getOrderAds(): ArrayList<AndroidAds.Order> {
        if (orderAds.isEmpty())
            orderAds = AndroidAds.defaultOrder
        return orderAds
    }

    /**
     * Uses the numbering of Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday; any other
     * value, such as 0 or 8, returns an empty string.
     */
    fun convertDay(day_of_week: Int): String {
        var day = ""
        when (day_of_week) {
            1 -> day = "Sunday"
            2 -> day = "Monday"
            3 -> day = "Tuesday"
            4 -> day = "Wednesday"
            5 -> day = "Thursday"
            6 -> day = "Friday"
            7 -> day = "Saturday"

        }
        return day
    }
}
