/*
 * Releases the camera configuration, logging any thrown Exception instead of propagating it, so
 * the coroutine finishes normally.
 */
package com.faceunity.fu_ui.view

import android.util.Log
import kotlinx.coroutines.CoroutineScope

class SurfaceDestroyCoroutine(
    private val shootController: CameraFragment, c: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            shootController.cameraConfig.release()
        } catch (e: Exception) {
            Log.e("CameraFragment", "onSurfaceDestroy: ", e)
        }
    }
}
