/*
 * Collects the camera view model's events only while the fragment is at least RESUMED, passing
 * each one to SettingsChangeCollector in mode 0.
 */
package com.faceunity.fu_ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.ResumedCollectJob(shootController: CameraFragment) =
    shootController.viewModel.events
        .flowWithLifecycle(shootController.lifecycle, Lifecycle.State.RESUMED)
        .collect(SettingsChangeCollector(shootController, 0))
