package com.fenvaro.promotion.ads.rule

import android.content.Context
import callback.LoadCallback

/**
 * Failure handler: finishes the current request and asks [PromotionAdLoader.loadAd] again for the same source.
 */
class ReloadAndDisplayAction(
    private val loader: PromotionAdLoader,
    private val context: Context,
    private val source: Int,
    private val callback: LoadCallback?,
) : (String) -> Unit {

    /**
     * The error text is not used here; the retry reuses only the stored source and callback.
     */
    override fun invoke(it: String) {
        // Runs before loadAd, so the retry starts only after the failed request is finished.
        loader.finishRequest(context)
        loader.loadAd(context, source, callback)
    }
}
