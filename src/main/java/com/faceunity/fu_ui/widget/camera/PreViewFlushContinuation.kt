/*
 * Suspending block that resets the preview; WatermarkBitmapLoader posts it to the main dispatcher.
 */
package com.faceunity.fu_ui.widget.camera

import kotlinx.coroutines.CoroutineScope

internal class PreViewFlushContinuation(private val view: PreView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        view.reset()
    }
}
