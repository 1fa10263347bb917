package com.faceunity.fu_ui.view

import app.prop.BaseProp
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Suspending extension that hands the prop to the flow through emit, suspending until it is
 * accepted.
 */
suspend fun MutableSharedFlow<BaseProp>.emitPropFlow(prop: BaseProp) {
    emit(
        prop,
    )
}
