// Stand-in for Google Mobile Ads (AdMob), which cannot run here: only the members that the app
// calls. A banner is a plain placeholder; fills is set by a test's own call to make AdMob not fill.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import standins.placeholderBanner

internal val ADMOB_BLUE = Color.rgb(0x1A, 0x73, 0xE8)

object MobileAds {
    @JvmStatic
    var fills = true

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) =
        listener.onInitializationComplete()
}

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete()
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val message: String)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}

class AdView(context: Context) : FrameLayout(context) {
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        if (MobileAds.fills) {
            addView(placeholderBanner(context, "AdMob", ADMOB_BLUE))
            adListener?.onAdLoaded()
        } else adListener?.onAdFailedToLoad(LoadAdError("No fill"))
    }
}
