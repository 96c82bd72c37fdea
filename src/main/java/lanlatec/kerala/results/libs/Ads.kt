/*
 * Fills a banner slot by trying ad networks one after another, in the order the application
 * supplies. Each attempt creates that network's banner view and asks it to load. A success puts it
 * into the layout, and a failure moves on to the next index through a recursive call. When the
 * order runs out, nothing is added and the layout stays as it was.
 */
package lanlatec.kerala.results.libs

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import com.appbrain.AppBrainBanner
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import lanlatec.kerala.results.MyApplication
import com.facebook.ads.Ad as FacebookAd
import com.facebook.ads.AdError as FacebookAdError
import com.facebook.ads.AdListener as FacebookAdListener
import com.facebook.ads.AdView as FacebookAdView

class Ads(private val activity: Activity) {

    // Puts one banner into the layout: the first network in the order that fills.
    fun loadBanner(layout: RelativeLayout) {
        loadBanner(layout, MyApplication.sInstance.getOrderAds(), 0)
    }

    private fun loadBanner(layout: RelativeLayout, order: List<AndroidAds.Order>, index: Int) {
        // This ends the chain, so an empty order loads nothing at all.
        if (index >= order.size) return
        // next and show are closures shared by all three branches, so each network only decides
        // which of them its own callbacks call.
        val next = { loadBanner(layout, order, index + 1) }
        // Removing the old views first keeps a single banner in the slot, even if it already held
        // one.
        val show = { banner: View ->
            layout.removeAllViews()
            layout.addView(banner, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
        }
        when (order[index]) {
            AndroidAds.Order.ADMOB -> {
                val adView = AdView(activity)
                adView.adListener = object : AdListener() {
                    override fun onAdLoaded() = show(adView)
                    override fun onAdFailedToLoad(error: LoadAdError) = next()
                }
                adView.loadAd(AdRequest.Builder().build())
            }
            AndroidAds.Order.FACEBOOK -> {
                val adView = FacebookAdView(activity)
                adView.loadAd(object : FacebookAdListener {
                    override fun onAdLoaded(ad: FacebookAd) = show(adView)
                    override fun onError(ad: FacebookAd, error: FacebookAdError) = next()
                })
            }
            AndroidAds.Order.APPBRAIN -> {
                val banner = AppBrainBanner(activity)
                banner.bannerListener = com.appbrain.BannerListener { success ->
                    if (success) show(banner) else next()
                }
                banner.requestAd()
            }
        }
    }
}
