/*
 * Keeps the style view's state collection running from the owner's CREATED state until DESTROYED,
 * suspending the caller.
 */
package com.faceunity.fu_ui.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun StyleView.launchStyleFlow(viewLifecycleOwner: LifecycleOwner) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectStyleFlowMode0()
    }
}
