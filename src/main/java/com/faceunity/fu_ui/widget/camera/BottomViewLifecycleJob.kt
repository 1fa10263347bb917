/*
 * Keeps the bottom view's mode state collected once the owner reaches CREATED, and cancels
 * collection when it is destroyed.
 */
package com.faceunity.fu_ui.widget.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class BottomViewLifecycleJob(
    private val viewLifecycleOwner: LifecycleOwner,
    private val view: CameraBottomView
) {
    suspend operator fun invoke() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            BottomViewModeCollector(view)()
        }
    }
}
