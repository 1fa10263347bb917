package com.fenvaro.camera.makeup.commonui.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The makeup screen's selection: the slide control scrolls to selectedPosition as it changes. */
class BeautyViewModel : ViewModel() {
    val selectedPosition = MutableStateFlow(0)
}
