/*
 * Shared collector that accepts each flow value and returns Unit without acting on it; the UiEvent
 * cast still throws ClassCastException for any non-null value of another type.
 */
package com.faceunity.fu_ui.widget.camera;

import com.faceunity.fu_ui.view.UiEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class NoOpFlowCollector implements FlowCollector {
    public static final NoOpFlowCollector INSTANCE = new NoOpFlowCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        UiEvent it = (UiEvent) value;
        return Unit.INSTANCE;
    }
}
