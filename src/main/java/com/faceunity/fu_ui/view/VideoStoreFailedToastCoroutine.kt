/*
 * Shows a long toast on the camera fragment saying that storing the video failed. requireContext
 * throws if the fragment is detached.
 */
package com.faceunity.fu_ui.view

import android.widget.Toast
import sweet.selfie.beauty.camera.ar.R

class VideoStoreFailedToastCoroutine constructor(private val fragment: CameraFragment) {

    public suspend operator fun invoke() {
        Toast.makeText(
            fragment.requireContext(),
            fragment.resources.getString(R.string.video_store_failed),
            Toast.LENGTH_LONG
        ).show()
    }
}
