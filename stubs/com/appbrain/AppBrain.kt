// Stand-in for the AppBrain SDK, which cannot run here: only the members that the app calls. A
// banner is a plain placeholder, an interstitial a plain full-screen dialog with a "Close" button;
// fills is set by a test's own call to make AppBrain not fill.
package com.appbrain

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import standins.placeholderBanner
import standins.placeholderFullScreen

private val APPBRAIN_GREEN = Color.rgb(0x2E, 0x7D, 0x32)

object AppBrain {
    @JvmStatic
    var fills = true
}

fun interface BannerListener {
    fun onAdRequestDone(success: Boolean)
}

class AppBrainBanner(context: Context) : FrameLayout(context) {
    var bannerListener: BannerListener? = null

    fun requestAd() {
        if (AppBrain.fills) addView(placeholderBanner(context, "AppBrain", APPBRAIN_GREEN))
        bannerListener?.onAdRequestDone(AppBrain.fills)
    }
}

interface InterstitialListener {
    fun onAdLoaded()
    fun onAdFailedToLoad()
    fun onDismissed()
}

class InterstitialBuilder private constructor() {
    private var listener: InterstitialListener? = null

    fun setListener(listener: InterstitialListener) = apply { this.listener = listener }

    fun preload(context: Context) = apply {
        if (AppBrain.fills) listener?.onAdLoaded() else listener?.onAdFailedToLoad()
    }

    fun show(activity: Activity) = placeholderFullScreen(activity, "AppBrain", APPBRAIN_GREEN) {
        listener?.onDismissed()
    }

    companion object {
        @JvmStatic
        fun create() = InterstitialBuilder()
    }
}
