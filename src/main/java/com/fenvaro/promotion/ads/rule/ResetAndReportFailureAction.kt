package com.fenvaro.promotion.ads.rule

import android.content.Context
import callback.LoadCallback

/**
 * Final failure handler: finishes the current request, clears the request flag and reports the error.
 */
class ResetAndReportFailureAction(
    private val loader: PromotionAdLoader,
    private val context: Context,
    private val callback: LoadCallback?,
) : (String) -> Unit {

    override fun invoke(it: String) {
        loader.finishRequest(context)
        // Clear the flag so that a new request can start.
        loader.isRequesting = false
        // Called last, so the flag is already cleared if the callback starts a new request. A null
        // callback skips only this report.
        callback?.onFailed(it)
    }
}
