package com.faceunity.fu_ui.view

import app.prop.BaseProp
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Suspending extension that emits a prop, waiting while the shared flow cannot accept it.
 */
suspend fun MutableSharedFlow<BaseProp>.emitProp(prop: BaseProp) {
    emit(prop)
}
