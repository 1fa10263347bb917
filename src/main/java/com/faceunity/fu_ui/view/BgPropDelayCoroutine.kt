/*
 * Waits 100 ms, then tries to emit a BackgroundItem for the prop without suspending; a failed
 * tryEmit is ignored.
 */
package com.faceunity.fu_ui.view

import app.background.BackgroundProp
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun MutableSharedFlow<UiEvent>.bgPropDelay(
    bgPropBean: BackgroundProp,
) {
    delay(100L)
    tryEmit(
        BackgroundItem(
            bgPropBean,
        ),
    )
}
