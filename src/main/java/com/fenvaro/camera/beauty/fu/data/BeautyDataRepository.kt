package com.fenvaro.camera.beauty.fu.data

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/** App-wide beauty data: the context the makeup configs are read with, and when the sticker lists were last refreshed (ms). */
class BeautyDataRepository(@JvmField val context: Context) {
    @JvmField
    val refreshTime = MutableStateFlow(0L)
}
