/*
 * Retries a failed banner by showing it again: it closes the controller's current request, then
 * calls showAd with the container, view, color, icon, padding and callback it was built with.
 */
package com.fenvaro.promotion.ads.rule

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ads.ViewAdCallback

/**
 * Failure handler: finishes the current request and asks [BannerAdController.showAd] again for the same source.
 */
class ShowBannerAdAction(
    private val bannerController: BannerAdController,
    private val context: Context,
    private val source: Int,
    private val viewGroup: ViewGroup,
    private val adsView: View,
    private val bgColor: Int,
    private val closeIconRes: Int,
    private val padding: Int,
    private val callback: ViewAdCallback
) : (String) -> Unit {

    override fun invoke(it: String) {
        // The error text is ignored, so the retry uses only stored values.
        bannerController.finishRequest(context)
        bannerController.showAd(context, source, viewGroup, adsView, bgColor, closeIconRes, padding, callback)
    }
}
