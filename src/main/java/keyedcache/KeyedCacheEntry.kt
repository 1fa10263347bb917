/*
 * An interstitial slot numbered by index. Its ad key is derived from the index, and present shows
 * the loaded ad at most once.
 */
package keyedcache

import android.app.Activity
import android.content.Context
import ads.InterstitialListener
import app.ads.rule.AdsKeyRule
import com.fenvaro.promotion.ads.rule.FullScreenListener

/** Interstitial slot [index]. */
class KeyedCacheEntry(private val index: Int) : AdsKeyRule() {
    fun getKey(): Int = index

    override fun adsKey(context: Context): String = getAdsKey(context, index, 6320)

    override fun present(activity: Activity, listener: InterstitialListener?) {
        val ad = adLoader ?: return
        // The ad is cleared before it is shown, so a second present call finds nothing and
        // returns.
        adLoader = null
        ad.setFullScreenContentCallback(FullScreenListener(listener))
        ad.show(activity)
    }
}
