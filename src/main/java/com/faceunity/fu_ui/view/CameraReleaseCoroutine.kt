/*
 * Tears down a camera fragment's renderer: marks it released, stops sensor updates, closes the
 * camera on its handler thread and releases rendering on the GL thread before pausing the view.
 */
package com.faceunity.fu_ui.view

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

fun releaseCameraRenderer(fragment: CameraFragment) {
    fragment.cameraRenderer?.let { cameraRenderer ->
        cameraRenderer.released = true
        val sensorManager = cameraRenderer.contextHolder.value
        sensorManager.unregisterListener(cameraRenderer.sensorListener)
        cameraRenderer.cameraManager.handler?.post {
            cameraRenderer.cameraManager.close()
        }
        val countDownLatch = CountDownLatch(1)
        cameraRenderer.glSurfaceView?.queueEvent {
            cameraRenderer.releaseFURender()
            countDownLatch.countDown()
        }
        // Give the GL thread up to 500 ms to release its resources before pausing the view.
        try {
            // The boolean result is ignored, so onPause follows even after a timeout or interrupt.
            countDownLatch.await(500, TimeUnit.MILLISECONDS)
        } catch (ignored: InterruptedException) {
        }
        cameraRenderer.glSurfaceView?.onPause()
    }
}
