/*
 * Shows the video_store_too_short text as a long toast, then resets the center view's record
 * button.
 */
package com.faceunity.fu_ui.view

import android.widget.Toast
import sweet.selfie.beauty.camera.ar.R

/**
 * 显示视频太短提示
 */
suspend fun CameraFragment.showVideoTooShortToast() {
    Toast.makeText(
        getContext(),
        resources.getString(R.string.video_store_too_short),
        Toast.LENGTH_LONG
    ).show()
    binding.cameraCenterView.resetRecordButton()
}
