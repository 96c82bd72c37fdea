/*
 * Keeps one app-open ad preloaded and counts started activities to tell when the app returns from
 * the background. It registers itself as soon as it is created and shows the stored ad on a start
 * that follows every activity stopping. It loads a fresh ad once the shown one is dismissed.
 */
package lanlatec.kerala.results.libs

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd

// Shows an app-open ad over the current activity when the app comes back to the foreground.
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks {
    private var appOpenAd: AppOpenAd? = null
    private var startedActivities = 0
    private var leftApp = false

    init {
        application.registerActivityLifecycleCallbacks(this)
        load()
    }

    private fun load() {
        AppOpenAd.load(application, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
            }
        })
    }

    override fun onActivityStarted(activity: Activity) {
        // The count is compared before it rises, so only a start from zero activities passes. The
        // first launch is skipped because leftApp begins false.
        if (startedActivities++ > 0 || !leftApp) return
        val ad = appOpenAd ?: return
        // Cleared before showing so the same ad is never shown twice. If no ad has loaded yet, the
        // return above leaves this comeback without one.
        appOpenAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = load()
        }
        ad.show(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        // Reaching zero means no activity is visible, which marks the app as left.
        if (--startedActivities == 0) leftApp = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
