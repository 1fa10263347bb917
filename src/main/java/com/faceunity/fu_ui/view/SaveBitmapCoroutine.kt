/*
 * Saves the bitmap through MediaFiles.saveBitmap, using the camera fragment's context and its
 * countDownSeconds value.
 */
package com.faceunity.fu_ui.view

import android.graphics.Bitmap
import app.media3.MediaFiles

class SaveBitmapCoroutine(
    private val shootController: CameraFragment,
    private val bitmap: Bitmap
) {
    suspend operator fun invoke() {
        // requireContext throws if the fragment is detached when this runs.
        MediaFiles.saveBitmap(shootController.requireContext(), bitmap, shootController.countDownSeconds)
    }
}
