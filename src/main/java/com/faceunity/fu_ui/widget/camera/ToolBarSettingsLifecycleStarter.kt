/*
 * Runs ToolBarSettingsFlowCollector whenever the owner is at least CREATED and cancels it on
 * destroy; start suspends until then, so callers launch it in a coroutine.
 */
package com.faceunity.fu_ui.widget.camera

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class ToolBarSettingsLifecycleStarter(
    private val viewLifecycleOwner: LifecycleOwner,
    private val toolBar: CameraToolBarView,
) {
    suspend fun start() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ToolBarSettingsFlowCollector(toolBar).collect()
        }
    }
}
