package com.faceunity.fu_ui.view.viewmodels

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/** State of the capture preview screen: whether the captured media is on screen yet. */
class CapturePreviewViewModel : ViewModel() {
    val shown = MutableStateFlow(false)

    /** Suspends until the preview shows the media. */
    suspend fun observe() {
        shown.first { it }
    }
}
