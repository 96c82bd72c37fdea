/*
 * Base activity that creates one Ads helper on the first banner request and reuses it for every
 * later banner.
 */
package lanlatec.loteriasdobrasil.base

import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import lanlatec.kerala.results.libs.Ads

open class BaseActivity : AppCompatActivity() {
    private var mAds: Ads? = null

    private val ads: Ads
        get() {
            if (mAds == null)
                mAds = Ads(this)
            return mAds!!
        }

    fun showBanner(banner: RelativeLayout) {
        ads.loadBanner(banner)
    }
}
