/*
 * Maps values from a coroutine flow onto CameraBottomView state: camera mode, visibility, default
 * mode and text tint. Both modes store a color into defaultMode before applying it as the text
 * tint, so that field and the visible tint stay in step.
 */
package com.faceunity.fu_ui.widget.camera;

import android.view.View;

import com.faceunity.fu_ui.view.EmptyItem;
import com.faceunity.fu_ui.view.IndexTimeEvent;
import com.faceunity.fu_ui.view.IntValueItem;
import com.faceunity.fu_ui.view.RecordButtonStateEvent;
import com.faceunity.fu_ui.view.RecordStateEvent;
import com.faceunity.fu_ui.view.UiEvent;

import app.gallery.dispatch.DispatchRunnable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/** Collects flows for {@link CameraBottomView}: mode 0 handles UI events, any other mode record button state. */
public final class CameraBottomFlowCollector implements FlowCollector {

    public final int mode;
    public final CameraBottomView view;

    public CameraBottomFlowCollector(CameraBottomView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;

        int mode = this.mode;
        CameraBottomView view = this.view;

        switch (mode) {
            case 0: {
                UiEvent uiEvent = (UiEvent) value;
                if (uiEvent instanceof IntValueItem) {
                    view.cameraMode = ((IntValueItem) uiEvent).value;
                    // cameraMode is stored first so that the DispatchRunnable (code 13) posted 100
                    // ms later sees the new value.
                    view.getHandler().postDelayed(new DispatchRunnable(view, 13), 100L);
                } else if (uiEvent instanceof IndexTimeEvent) {
                    // Any IndexTimeEvent hides the view, whatever its index; INVISIBLE keeps its
                    // layout space.
                    view.setVisibility(View.INVISIBLE);
                } else if (uiEvent instanceof EmptyItem) {
                    // Visibility is restored only while initialized is false, but updateModeUi
                    // runs on every EmptyItem.
                    if (!view.initialized) {
                        view.setVisibility(View.VISIBLE);
                    }

                    view.updateModeUi();
                } else if (uiEvent instanceof RecordStateEvent) {
                    RecordStateEvent event = (RecordStateEvent) uiEvent;
                    view.defaultMode = ((RecordStateEvent) uiEvent).color;
                    view.applyTextTint(event.color);
                }
                break;
            }
            default: {
                // Only null fails the instanceof after this cast, and it is ignored.
                RecordButtonStateEvent uiEvent = (RecordButtonStateEvent) value;

                if (uiEvent instanceof RecordButtonStateEvent) {
                    // The tab layout is updated from the new kind before the color is applied.
                    view.cameraMode = uiEvent.kind;
                    view.updateTabLayout();
                    view.defaultMode = uiEvent.color;
                    view.applyTextTint(uiEvent.color);
                }
                break;
            }
        }
        return unit;
    }
}
