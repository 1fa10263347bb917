/*
 * Runs the settings flow collection through ContextUtils.repeatOnLifecycle, tied to the fragment's
 * view lifecycle at CREATED.
 */
package com.faceunity.fu_ui.view

import androidx.lifecycle.Lifecycle
import app.serial.ContextUtils

private suspend fun lifecycleCollect(fragment: SettingsFragment) {
    ContextUtils.repeatOnLifecycle(fragment.viewLifecycleOwner, Lifecycle.State.CREATED) {
        collectSharedFlow(fragment)
    }
}
