package com.fenvaro.promotion.ads.rule

import android.content.Context
import callback.LoadCallback

/**
 * Failure handler: finishes the current request and asks [PromotionAdLoader.showAd] again for the same source.
 */
class ReloadAndShowAction(
    private val loader: PromotionAdLoader,
    private val context: Context,
    private val source: Int,
    private val callback: LoadCallback
) : (String) -> Unit {

    /**
     * The error text is not used here; the retry reuses only the stored source and callback.
     */
    override fun invoke(it: String) {
        // Runs before showAd, so the retry starts only after the failed request is finished.
        loader.finishRequest(context)
        loader.showAd(context, source, callback)
    }
}
