package app.ads.rule

import android.app.Application
import android.content.Context
import com.fenvaro.promotion.ads.rule.InterstitialAdController
import net.fenvaro.android.xmlparser.application.AbstractApplication
import app.media.ObjectWrapper
import adsbase.ColorPickerCallback
import adsbase.LoadCallback
import adsdk.CollageEditHelper
import callback.Consumer
import interstitial.InterstitialAdLoader

abstract class AdsKeyRule: InterstitialAdController() {

    @JvmField
    var adLoader: InterstitialAdLoader? = null

    /**
     * Final, so subclasses cannot change how the request is built. Each load wraps the consumer,
     * this controller and the load callback in a BaseItem.
     */
    final override fun loadInterstitialAd(
        context: Context,
        key: String?,
        loadCallback: LoadCallback?,
        consumer: Consumer?
    ) {
        val scenario = ObjectWrapper(29)
        val request = CollageEditHelper(scenario)
        InterstitialAdLoader.load(context, key, request, BaseItem(consumer, this, loadCallback))
    }

    /**
     * Returns an empty string unless the application context implements ColorPickerCallback. A
     * missing native library is caught and logged, which also leaves the result empty.
     */
    fun getAdsKey(context: Context, platform: Int, subId: Int): String {
        var result = ""
        if (context.applicationContext is Application) {
            val application = context.applicationContext as Application
            if (application is ColorPickerCallback) {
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
