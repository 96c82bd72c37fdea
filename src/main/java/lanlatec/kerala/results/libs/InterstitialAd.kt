/*
 * Loads one interstitial ad, trying the networks in the application's order until one fills. The
 * loaded ad is kept as a closure that shows it on whatever activity is passed to show. Each
 * network's callbacks do one of three things: store that closure, start the next network on
 * failure, or run the dismissal callback set through setAdClosed. isLoaded only reports whether
 * such a closure is stored.
 */
package lanlatec.kerala.results.libs

import android.app.Activity
import android.content.Context
import com.appbrain.InterstitialBuilder
import com.appbrain.InterstitialListener
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import lanlatec.kerala.results.MyApplication
import com.facebook.ads.InterstitialAd as FacebookInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd as AdMobInterstitialAd

class InterstitialAd(private val context: Context) {
    // Shows the loaded ad; null while none is loaded.
    private var showAd: ((Activity) -> Unit)? = null
    /**
     * Null means a dismissal is ignored.
     */
    private var adClosed: (() -> Unit)? = null

    val isLoaded: Boolean
        get() = showAd != null

    // Loads from the first network in the order that fills.
    fun load() {
        load(MyApplication.sInstance.getOrderAds(), 0)
    }

    private fun load(order: List<AndroidAds.Order>, index: Int) {
        // After the last network fails, showAd stays null and isLoaded stays false.
        if (index >= order.size) return
        val next = { load(order, index + 1) }
        // closed reads adClosed when it runs, not when the ad loads, so setAdClosed can be called
        // at any time before the ad is dismissed.
        val closed: () -> Unit = { adClosed?.invoke() }
        when (order[index]) {
            AndroidAds.Order.ADMOB -> AdMobInterstitialAd.load(context, AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: AdMobInterstitialAd) {
                        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() = closed()
                        }
                        // The dismissal callback is attached before the show closure is stored, so
                        // it is already in place when the ad is shown.
                        showAd = { ad.show(it) }
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) = next()
                })
            AndroidAds.Order.FACEBOOK -> {
                val ad = FacebookInterstitialAd(context)
                ad.loadAd(object : InterstitialAdListener {
                    override fun onAdLoaded(ad: Ad) {
                        // The listener's ad parameter is cast back to the interstitial class so
                        // that it can be shown.
                        showAd = { (ad as FacebookInterstitialAd).show(it) }
                    }

                    override fun onError(ad: Ad, error: AdError) = next()
                    override fun onInterstitialDismissed(ad: Ad) = closed()
                })
            }
            AndroidAds.Order.APPBRAIN -> {
                val builder = InterstitialBuilder.create()
                builder.setListener(object : InterstitialListener {
                    override fun onAdLoaded() {
                        showAd = { builder.show(it) }
                    }

                    override fun onAdFailedToLoad() = next()
                    override fun onDismissed() = closed()
                }).preload(context)
            }
        }
    }

    // An ad is shown once; load() fetches the next.
    fun show(activity: Activity) {
        // Clearing before invoking makes isLoaded false as soon as the ad is shown.
        val ad = showAd ?: return
        showAd = null
        ad(activity)
    }

    fun setAdClosed(callback: () -> Unit) {
        adClosed = callback
    }
}
