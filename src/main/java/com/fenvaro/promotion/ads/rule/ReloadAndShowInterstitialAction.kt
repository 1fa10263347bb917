package com.fenvaro.promotion.ads.rule

import android.content.Context
import callback.LoadCallback

/**
 * Failure handler: finishes the current request and asks [InterstitialAdController.showAd] again for the same source.
 */
class ReloadAndShowInterstitialAction(
    private val interstitialController: InterstitialAdController,
    private val context: Context,
    private val source: Int,
    private val callback: LoadCallback
) : (String) -> Unit {

    /**
     * The error text is not used; the retry reuses the stored source and callback.
     */
    override fun invoke(it: String) {
        // Runs before showAd, so the retry starts only after the failed request is finished.
        interstitialController.finishRequest(context)
        interstitialController.showAd(context, source, callback)
    }
}
