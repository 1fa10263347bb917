/*
 * Keeps the selection-flow collection running from the owner's CREATED state until DESTROYED,
 * suspending the caller meanwhile.
 */
package com.faceunity.fu_ui.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun FilterView.launchFilterEvents(viewLifecycleOwner: LifecycleOwner) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectFilterEventMode2()
    }
}
