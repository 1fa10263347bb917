/*
 * Reacts to values from two flows by updating the center view's record button, running expand or
 * shrink animations and applying color filters. With index 0, a UiEvent is matched against five
 * subtypes in order and drives one action; other subtypes and null do nothing. With any other
 * index, a RecordButtonStateEvent sets the camera mode, then shrinks with the action tied to
 * whichever tool layout's id it carries, then always applies color filters. Every path that
 * touches the binding requires it to be set and throws otherwise.
 */
package com.faceunity.fu_ui.widget.camera;


import app.work.CameraCenterBinding;

import com.faceunity.fu_ui.view.DelayItem;
import com.faceunity.fu_ui.view.DurationEvent;
import com.faceunity.fu_ui.view.IntValueItem;
import com.faceunity.fu_ui.view.ProgressEvent;
import com.faceunity.fu_ui.view.RecordButtonStateEvent;
import com.faceunity.fu_ui.view.RecordStateEvent;
import com.faceunity.fu_ui.view.UiEvent;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Index 0 collects UiEvent values and any other index collects RecordButtonStateEvent values.
 * Every emit returns kotlin.Unit.INSTANCE.
 */
public final class CenterViewStateCollector implements FlowCollector {
    /**
     * Chosen at construction; it fixes which event type each emitted value is cast to.
     */
    public final int index;
    public final CameraCenterView view;

    public CenterViewStateCollector(CameraCenterView cameraCenterView, int i) {
        this.index = i;
        this.view = cameraCenterView;
    }

    /**
     * Returns as soon as the value is handled, without suspending.
     */
    @Override
    public Object emit(Object obj, Continuation continuation) {
        UiEvent uiEvent;
        RecordButtonStateEvent recordButtonStateEvent;
        switch (this.index) {
            case 0:
                // A value of another type fails this cast with ClassCastException; null passes it
                // and then matches no branch.
                uiEvent = (UiEvent) obj;
                // Branches are tested top to bottom and only the first match runs.
                if (uiEvent instanceof IntValueItem) {
                    CameraCenterBinding cameraCenterBinding = this.view.binding;
                    if (cameraCenterBinding != null) {
                        cameraCenterBinding.recordBtn.setCameraMode(((IntValueItem) uiEvent).value);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (uiEvent instanceof DelayItem) {
                    // DelayItem, DurationEvent and ProgressEvent all expand with the duration they
                    // carry, each paired with its own reset action: first, second and third
                    // respectively.
                    this.view.animateExpand(((DelayItem) uiEvent).durationMs, new CameraCenterResetFirst(this.view));
                } else if (uiEvent instanceof DurationEvent) {
                    this.view.animateExpand(((DurationEvent) uiEvent).durationMillis, new CameraCenterResetSecond(this.view));
                } else if (uiEvent instanceof ProgressEvent) {
                    this.view.animateExpand(((ProgressEvent) uiEvent).timeMillis, new CameraCenterResetThird(this.view));
                } else if (uiEvent instanceof RecordStateEvent) {
                    // The color filters take the event's height and value unchanged.
                    CameraCenterView.applyColorFilters(this.view, ((RecordStateEvent) uiEvent).height, ((RecordStateEvent) uiEvent).value);
                }
                break;
            default:
                // Together with the instanceof test below, this makes null a no-op: the cast
                // accepts null and the test rejects it.
                recordButtonStateEvent = (RecordButtonStateEvent) obj;
                if ((recordButtonStateEvent instanceof RecordButtonStateEvent)) {
                    CameraCenterBinding cameraCenterBinding2 = this.view.binding;
                    if (cameraCenterBinding2 != null) {
                        // The camera mode is set before the id check, so it changes even when the
                        // id matches no layout.
                        cameraCenterBinding2.recordBtn.setCameraMode(recordButtonStateEvent.kind);
                        CameraCenterBinding cameraCenterBinding3 = this.view.binding;
                        if (cameraCenterBinding3 != null) {
                            // Run the action belonging to the layout whose id the event carries.
                            if (recordButtonStateEvent.centerLayoutId == cameraCenterBinding3.firstToolLayout.getId()) {
                                // Example: an event whose centerLayoutId equals the first layout's
                                // id triggers ViewModeSelectFirstAction and skips the remaining
                                // three comparisons.
                                this.view.animateShrink(0L, new ViewModeSelectFirstAction(this.view));
                            } else {
                                CameraCenterBinding cameraCenterBinding4 = this.view.binding;
                                if (cameraCenterBinding4 != null) {
                                    if (recordButtonStateEvent.centerLayoutId == cameraCenterBinding4.secondToolLayout.getId()) {
                                        this.view.animateShrink(0L, new ViewModeSelectSecondAction(this.view));
                                    } else {
                                        CameraCenterBinding cameraCenterBinding5 = this.view.binding;
                                        if (cameraCenterBinding5 != null) {
                                            if (recordButtonStateEvent.centerLayoutId == cameraCenterBinding5.thirdToolLayout.getId()) {
                                                this.view.animateShrink(0L, new ViewModeSelectThirdAction(this.view));
                                            } else {
                                                CameraCenterBinding cameraCenterBinding6 = this.view.binding;
                                                if (cameraCenterBinding6 != null) {
                                                    // An id matching none of the four layouts starts no
                                                    // shrink but still reaches the color-filter call.
                                                    if (recordButtonStateEvent.centerLayoutId == cameraCenterBinding6.fourthToolLayout.getId()) {
                                                        this.view.animateShrink(0L, new ViewModeSelectFourthAction(this.view));
                                                    }
                                                } else {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                            }
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            // Runs after the id check whatever its outcome, using the event's
                            // height and value.
                            CameraCenterView.applyColorFilters(this.view, recordButtonStateEvent.height, recordButtonStateEvent.value);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
