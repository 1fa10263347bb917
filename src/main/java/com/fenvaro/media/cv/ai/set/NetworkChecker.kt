package com.fenvaro.media.cv.ai.set

import android.content.Context
import kotlinx.coroutines.TimeoutCancellationException

/** Network check before an AI effect: a check that times out counts as no network. */
object NetworkChecker {
    suspend fun isNetworkAvailable(context: Context): Boolean = try {
        context.checkNetworkConnectivity()
    } catch (e: TimeoutCancellationException) {
        false
    }
}
