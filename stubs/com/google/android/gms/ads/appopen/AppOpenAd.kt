// Stand-in for Google Mobile Ads' app-open ad, which cannot run here: a plain full-screen dialog
// with a "Close" button. It does not fill while MobileAds.fills is false.
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import android.graphics.Color
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import standins.placeholderFullScreen

class AppOpenAd private constructor() {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    fun show(activity: Activity) = placeholderFullScreen(activity, "AdMob app open", Color.rgb(0x0D, 0x47, 0xA1)) {
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(error: LoadAdError) {}
    }

    companion object {
        @JvmStatic
        fun load(context: Context, request: AdRequest, callback: AppOpenAdLoadCallback) =
            if (MobileAds.fills) callback.onAdLoaded(AppOpenAd())
            else callback.onAdFailedToLoad(LoadAdError("No fill"))
    }
}
