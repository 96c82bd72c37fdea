// Stand-in for Google Mobile Ads' interstitial, which cannot run here: a plain full-screen dialog
// with a "Close" button. It does not fill while MobileAds.fills is false.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.ADMOB_BLUE
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import standins.placeholderFullScreen

class InterstitialAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) = placeholderFullScreen(activity, "AdMob", ADMOB_BLUE) {
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        @JvmStatic
        fun load(context: Context, request: AdRequest, callback: InterstitialAdLoadCallback) =
            if (MobileAds.fills) callback.onAdLoaded(InterstitialAd())
            else callback.onAdFailedToLoad(LoadAdError("No fill"))
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}
