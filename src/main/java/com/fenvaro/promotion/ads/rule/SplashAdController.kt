/*
 * Loads an app-open ad for one slot and shows it once through PromotionAdLoader.show. A successful
 * load stores the ad and sets loaded. FullScreenListener passes the show and dismiss events on to
 * the caller's listener.
 */
package com.fenvaro.promotion.ads.rule

import android.app.Activity
import android.content.Context
import ads.InterstitialListener
import callback.LoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** The launch (app-open) ad of a slot. */
open class SplashAdController(private val slot: Int = 500) : PromotionAdLoader() {
    private var ad: AppOpenAd? = null

    /**
     * With the default slot 500, this looks up adsKey(context, 500, 6320).
     */
    override fun adsKey(context: Context): String = adsKey(context, slot, 6320)

    override fun request(context: Context, key: String, callback: LoadCallback?, onFailed: (String) -> Unit) {
        AppOpenAd.load(context, key, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                this@SplashAdController.ad = ad
                loaded = true
                // The request flag is cleared only here. On failure, only onFailed runs, with the
                // error's text, so clearing the flag is left to that handler.
                isRequesting = false
                callback?.onLoaded()
            }

            override fun onAdFailedToLoad(error: LoadAdError) = onFailed(error.toString())
        })
    }

    override fun present(activity: Activity, listener: InterstitialListener?) {
        val shown = ad ?: return
        // Nulled before showing, so one ad is presented only once. When no ad is stored, nothing
        // is shown and the listener is never called.
        ad = null
        shown.setFullScreenContentCallback(FullScreenListener(listener))
        shown.show(activity)
    }
}

/** Passes the events of a shown full-screen ad to the app's listener. */
class FullScreenListener(private val listener: InterstitialListener?) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        listener?.onAdShown()
    }

    override fun onAdDismissedFullScreenContent() {
        listener?.onAdClosed()
    }
}
