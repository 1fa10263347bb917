/*
 * Runs once per burst shot on CameraFragment. It shows the take-picture shader, posts a
 * UiStateRunnable 100 ms later, marks the camera ready, and advances a shared counter displayed as
 * count/total.
 */
package com.faceunity.fu_ui.view

import android.view.View
import kotlin.jvm.internal.Ref

class ShootCountUpdater(
    private val controller: CameraFragment,
    private val executeCount: Ref.IntRef,
    private val shootCount: String,
) : () -> Unit {
    override fun invoke() {

        controller.binding.takePicShader.visibility = View.VISIBLE
        controller.mainHandler.postDelayed(
            UiStateRunnable(
                controller,
                3
            ), 100
        )
        controller.isCameraReady = true
        // executeCount is a shared IntRef, so successive invocations accumulate. When it reaches
        // the parsed shootCount, for example the third call with "3", recording stops. A
        // non-numeric shootCount throws NumberFormatException.
        executeCount.element++
        controller.binding.burstShootText.text = "${executeCount.element}/$shootCount"
        if (executeCount.element == Integer.parseInt(shootCount)) {
            controller.binding.cameraCenterView.stopRecording()
        }
    }
}
