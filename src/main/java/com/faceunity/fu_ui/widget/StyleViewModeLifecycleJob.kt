/*
 * Starts a new ViewModeCollectJob each time the view lifecycle reaches CREATED and cancels it when
 * the lifecycle is destroyed.
 */
package com.faceunity.fu_ui.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class StyleViewModeLifecycleJob(
    private val viewLifecycleOwner: LifecycleOwner,
    private val styleView: StyleView,
) {
    suspend fun run() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            // Each restart builds a new job, so no collector state carries over.
            ViewModeCollectJob(styleView).run()
        }
    }
}
