/*
 * Each time it is invoked, builds a new BitmapResultListener over the given renderer with 0, so no
 * callback instance is reused.
 */
package com.faceunity.fu_ui.clumsy

import capture.BitmapCallback

class BackgroundWorkerFactory(
    private val renderer: CameraRenderer,
) : () -> BitmapCallback {
    override fun invoke(): BitmapCallback {
        return BitmapResultListener(renderer, 0)
    }
}
