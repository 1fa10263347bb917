/*
 * Base for interstitial controllers. loadInterstitialAd sends a default AdRequest for the given
 * key to InterstitialAd.load, and the result goes to a BaseItem built from the consumer, this
 * controller and the LoadCallback. getAdsKey reads keys from the AbstractApplication and returns
 * "" when none can be read.
 */
package app.ads.rule

import android.app.Application
import android.content.Context
import com.fenvaro.promotion.ads.rule.InterstitialAdController
import net.fenvaro.android.xmlparser.application.AbstractApplication
import callback.LoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

abstract class AdsKeyRule: InterstitialAdController() {

    @JvmField
    var adLoader: InterstitialAd? = null

    /**
     * Final, so every subclass loads through this path; a null key is passed through as is.
     */
    final override fun loadInterstitialAd(
        context: Context,
        key: String?,
        loadCallback: LoadCallback?,
        consumer: ((String) -> Unit)?
    ) {
        val scenario = AdRequest.Builder()
        val request = scenario.build()
        InterstitialAd.load(context, key, request, BaseItem(consumer, this, loadCallback))
    }

    /**
     * Returns "" for a non-AbstractApplication context or when get throws UnsatisfiedLinkError.
     */
    fun getAdsKey(context: Context, platform: Int, subId: Int): String {
        var result = ""
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is AbstractApplication) {
                try {
                    result = (application as AbstractApplication).get(platform, subId)
                } catch (e: UnsatisfiedLinkError){
                    e.printStackTrace()
                }
            }
        }
        return result
    }
}
