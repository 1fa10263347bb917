/*
 * Suspends collecting MmkvStore.sharedFlow with a collector built from the settings fragment.
 */
package com.faceunity.fu_ui.view

import androidx.lifecycle.j_2
import app.config.MmkvStore

suspend fun collectSharedFlow(fragment: SettingsFragment) {
    MmkvStore
        .sharedFlow
        .collect(j_2(fragment, 8))
}
