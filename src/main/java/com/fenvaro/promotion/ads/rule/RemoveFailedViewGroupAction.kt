package com.fenvaro.promotion.ads.rule

import android.content.Context
import android.view.ViewGroup
import app.callback.ViewErrorCallback

/**
 * Final failure handler: finishes the current request, forgets the container and reports the error.
 */
class RemoveFailedViewGroupAction(
    private val nativeController: NativeAdController,
    private val context: Context,
    private val viewGroup: ViewGroup?,
    private val callback: ViewErrorCallback?
) : (String, Int) -> Unit {

    /**
     * The Int argument is ignored; only the error text reaches the callback.
     */
    override fun invoke(errorMsg: String, i: Int) {
        nativeController.finishRequest(context)
        // After this final failure the container is no longer listed as pending. If it is absent,
        // nothing changes.
        if (nativeController.pendingViewGroups.contains(viewGroup)) {
            nativeController.pendingViewGroups.remove(viewGroup)
        }
        // Reported after the cleanup. A null callback skips only the report.
        callback?.onError(errorMsg)
    }
}
