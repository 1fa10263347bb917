/*
 * Brings back the camera screen controls: the toolbar, all four tool rows and the bottom bar. It
 * may play a shutter sound and fade in the front fill light, then shows the take-picture shader.
 * Finally it schedules a UI state update 100 ms later and marks the camera ready.
 */
package com.faceunity.fu_ui.view

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import face.types.CameraFacing

class ShowControlsAction(private val owner: CameraFragment) : () -> Unit {
    override fun invoke() {
        owner.binding.cameraToolBarView.visibility = View.VISIBLE
        val centerView = owner.binding.cameraCenterView
        centerView.controlsVisible = false
        (centerView.binding.secondToolLayout as ConstraintLayout).visibility = View.VISIBLE
        (centerView.binding.thirdToolLayout as ConstraintLayout).visibility = View.VISIBLE
        (centerView.binding.firstToolLayout as ConstraintLayout).visibility = View.VISIBLE
        (centerView.binding.fourthToolLayout as ConstraintLayout).visibility = View.VISIBLE
        val bottomView = owner.binding.cameraBottomView
        bottomView.initialized = false
        bottomView.visibility = View.VISIBLE
        // The shutter sound stays off unless the stored setting is true.
        if (androidx.activity.h_2.h("key_setting_shutter_sound", false) as Boolean) {
            owner.shutterPlayer?.play(3)
        }
        val cameraRenderer = owner.cameraRenderer
        val cameraManager = cameraRenderer?.cameraManager
        val cameraInfo = cameraManager?.info
        // A null anywhere in the renderer, manager or info chain makes this comparison false, so
        // the fill light stays off; fadeIn also needs an attached activity.
        if (cameraInfo?.facing == CameraFacing.CAMERA_FRONT) {
            if (androidx.activity.h_2.h("key_more_self_flash_light", false) as Boolean) {
                owner.activity?.let { activity ->
                    owner.binding.frontFlashFillLight.fadeIn(activity)
                }
            }
        }
        owner.binding.takePicShader.visibility = View.VISIBLE
        owner.mainHandler.postDelayed(
            UiStateRunnable(
                owner,
                5,
            ),
            100L,
        )
        owner.isCameraReady = true
    }
}
