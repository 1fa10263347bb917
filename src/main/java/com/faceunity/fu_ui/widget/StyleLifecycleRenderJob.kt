/*
 * Runs styleView.collectStyleStateMode1() while the view lifecycle is at least CREATED, restarting
 * it whenever that state is reached again.
 */
package com.faceunity.fu_ui.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class StyleLifecycleRenderJob(
    private val viewLifecycleOwner: LifecycleOwner,
    private val styleView: StyleView,
) {
    /**
     * Suspends until the owner is destroyed.
     */
    suspend fun run() {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            styleView.collectStyleStateMode1()
        }
    }
}
