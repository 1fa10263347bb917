/*
 * Retries a failed native ad by loading it again: it closes the controller's current request, then
 * calls loadAd with the values captured at construction plus the int it was called with.
 */
package com.fenvaro.promotion.ads.rule

import android.content.Context
import android.view.ViewGroup
import app.callback.ViewErrorCallback

/**
 * Failure handler: finishes the current request and asks [NativeAdController.loadAd] again for the same source.
 */
class ReportViewErrorRetryAction(
    private val nativeController: NativeAdController,
    private val context: Context,
    private val source: Int,
    private val viewGroup: ViewGroup?,
    private val scenario: String,
    private val adChoicesPlacement: Int,
    private val closeIconRes: Int,
    private val callback: ViewErrorCallback?
) : (String, Int) -> Unit {

    override fun invoke(errorMsg: String, i: Int) {
        // The failed request is closed before loadAd issues the retry, and the error text goes
        // unused.
        nativeController.finishRequest(context)
        nativeController.loadAd(
            context,
            source,
            viewGroup,
            i,
            scenario,
            adChoicesPlacement,
            closeIconRes,
            callback
        )
    }
}
