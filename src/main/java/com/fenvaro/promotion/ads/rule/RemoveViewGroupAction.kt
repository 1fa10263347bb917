package com.fenvaro.promotion.ads.rule

import android.content.Context
import android.view.ViewGroup
import ads.ViewAdCallback

/**
 * Final failure handler: finishes the current request, forgets the container and reports the error.
 */
class RemoveViewGroupAction(
    private val bannerController: BannerAdController,
    private val context: Context,
    private val viewGroup: ViewGroup,
    private val callback: ViewAdCallback?
) : (String) -> Unit {

    override fun invoke(it: String) {
        bannerController.finishRequest(context)
        // After this final failure the container is no longer listed as pending. If it is absent,
        // nothing changes.
        if (bannerController.pendingViewGroups.contains(viewGroup)) {
            bannerController.pendingViewGroups.remove(viewGroup)
        }
        // Reported after the cleanup. A null callback skips only the report.
        callback?.onAdError(it)
    }
}
