/*
 * Passes PromotionAdLoader's request step to loadInterstitialAd, which subclasses implement. The
 * key, the callback and the failure handler go through unchanged.
 */
package com.fenvaro.promotion.ads.rule

import android.content.Context
import callback.LoadCallback

/** An interstitial slot; subclasses do the loading. */
abstract class InterstitialAdController : PromotionAdLoader() {

    abstract fun loadInterstitialAd(context: Context, key: String?, loadCallback: LoadCallback?, consumer: ((String) -> Unit)?)

    override fun request(context: Context, key: String, callback: LoadCallback?, onFailed: (String) -> Unit) =
        loadInterstitialAd(context, key, callback, onFailed)
}
