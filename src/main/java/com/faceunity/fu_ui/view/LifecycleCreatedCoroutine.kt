/*
 * Runs the settings collector whenever the camera fragment's view lifecycle reaches CREATED,
 * cancels it below that state, and restarts it on return.
 */
package com.faceunity.fu_ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCreatedCoroutine(
    private val shootController: CameraFragment
) {
    suspend operator fun invoke() {
        // Reading viewLifecycleOwner throws if the fragment currently has no view.
        shootController.viewLifecycleOwner.repeatOnLifecycle(
            Lifecycle.State.CREATED
        ) {
            CollectFlowCoroutine(shootController)()
        }
    }
}
