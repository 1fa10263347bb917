/*
 * Runs the publicState collection from the owner's CREATED state until DESTROYED; for other view
 * models the block simply finishes.
 */
package com.faceunity.fu_ui.widget

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun FilterView.launchFilterState(viewLifecycleOwner: LifecycleOwner) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        collectFilterStateMode1()
    }
}
