// Stand-in for Facebook Audience Network, which cannot run here: only the members that the app
// calls. A banner is a plain placeholder, an interstitial a plain full-screen dialog with a "Close"
// button; fills is set by a test's own call to make Facebook not fill.
package com.facebook.ads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import standins.placeholderBanner
import standins.placeholderFullScreen

private val FACEBOOK_BLUE = Color.rgb(0x42, 0x67, 0xB2)

object AudienceNetworkAds {
    @JvmStatic
    var fills = true

    @JvmStatic
    fun initialize(context: Context) {}
}

class AdError(val errorMessage: String)

interface Ad

interface AdListener {
    fun onAdLoaded(ad: Ad)
    fun onError(ad: Ad, error: AdError)
}

interface InterstitialAdListener : AdListener {
    fun onInterstitialDismissed(ad: Ad)
}

class AdView(context: Context) : FrameLayout(context), Ad {
    fun loadAd(listener: AdListener) {
        if (AudienceNetworkAds.fills) {
            addView(placeholderBanner(context, "Facebook", FACEBOOK_BLUE))
            listener.onAdLoaded(this)
        } else listener.onError(this, AdError("No fill"))
    }
}

class InterstitialAd(private val context: Context) : Ad {
    private var listener: InterstitialAdListener? = null

    fun loadAd(listener: InterstitialAdListener) {
        this.listener = listener
        if (AudienceNetworkAds.fills) listener.onAdLoaded(this) else listener.onError(this, AdError("No fill"))
    }

    fun show(activity: Activity) = placeholderFullScreen(activity, "Facebook", FACEBOOK_BLUE) {
        listener?.onInterstitialDismissed(this)
    }
}
