package com.fenvaro.camera.makeup.commonui.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The makeup editor's state: the size (width, height) of its preview area once laid out. */
class MakeupCompViewModel : ViewModel() {
    val previewViewSize = MutableStateFlow(Pair(0, 0))
}
