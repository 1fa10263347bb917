package com.faceunity.fu_ui.view

import android.util.Log

class SurfaceDestroyCoroutine(
    private val shootController: CameraFragment
) {
    suspend operator fun invoke() {
        // Release failures are logged rather than rethrown, so teardown continues.
        try {
            shootController.cameraConfig.release()
        } catch (e: Exception) {
            Log.e("CameraFragment", "onSurfaceDestroy: ", e)
        }
    }
}
