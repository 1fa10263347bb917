/*
 * Applies each camera bind state's preview size to the fragment while it is at least STARTED, and
 * ignores every other preview state.
 */
package com.faceunity.camera4.view

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

suspend fun Camera4Fragment.collectPreviewState() {
    previewState.flowWithLifecycle(lifecycle)
        .onEach {
            if (it is Camera4ActionState.BindCameraWithPreview) {
                setupPreviewSize(it.previewSize)
            }
        }
        .collect()
}
