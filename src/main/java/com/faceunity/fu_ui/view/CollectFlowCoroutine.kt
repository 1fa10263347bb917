/*
 * Collects MmkvStore.sharedFlow, passing each emitted value to a SettingsChangeCollector built
 * around the camera fragment.
 */
package com.faceunity.fu_ui.view

import app.config.MmkvStore

class CollectFlowCoroutine(
    private val shootController: CameraFragment
) {
    suspend operator fun invoke() {
        MmkvStore.sharedFlow.collect(SettingsChangeCollector(shootController, 1))
    }
}
