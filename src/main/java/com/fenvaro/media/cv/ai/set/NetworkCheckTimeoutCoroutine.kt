/*
 * Checks for a validated network, giving up with a timeout after five seconds.
 */
package com.fenvaro.media.cv.ai.set

import android.content.Context
import kotlinx.coroutines.withTimeout

suspend fun Context.checkNetworkConnectivity(): Boolean =
    // 超时未完成时抛出 TimeoutCancellationException
    withTimeout(5000) {
        isNetworkConnected()
    }
