/*
 * Applies values from a coroutine flow to a StyleView; the mode given at construction chooses how
 * each value is cast and handled. UI events can animate the view in, switch the record mode, or
 * save the current style and move the adapter's selection. Record button events switch the mode,
 * and item events scroll the style list and schedule a follow-up task. A missing view model,
 * adapter or binding raises an UninitializedPropertyAccessException instead of being skipped.
 */
package com.faceunity.fu_ui.widget;

import android.os.Handler;

import androidx.work.impl.o0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.faceunity.fu_ui.adapter.StyleAdapter;
import com.faceunity.fu_ui.view.BeautyViewModel;
import com.faceunity.fu_ui.view.IndexTimeEvent;
import com.faceunity.fu_ui.view.ModeItem;
import com.faceunity.fu_ui.view.ProgressEvent;
import com.faceunity.fu_ui.view.RecordButtonStateEvent;
import com.faceunity.fu_ui.view.RecordStateEvent;
import com.faceunity.fu_ui.view.UiEvent;
import com.faceunity.fu_ui.view.ViewItem;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.media3.DispatchTask;

import sweet.selfie.beauty.camera.ar.R;

import selection.SelectionHolder;

/**
 * Collects flows for {@link StyleView}: mode 0 handles UI events, mode 1 record button
 * state, any other mode scroll-to-item requests.
 */
public final class StyleFlowCollector implements FlowCollector {
    public final int mode;
    public final StyleView view;

    public StyleFlowCollector(StyleView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        StyleView view = this.view;
        switch (mode) {
            case 0: {
                UiEvent uiEvent = (UiEvent) value;
                if (uiEvent instanceof IndexTimeEvent) {
                    IndexTimeEvent event = (IndexTimeEvent) uiEvent;
                    // Events for any other layout id leave the view untouched.
                    if (event.index == R.id.layout_camera_center_style) {
                        view.animateIn(event.timeMillis);
                    }
                } else if (uiEvent instanceof RecordStateEvent) {
                    RecordStateEvent event = (RecordStateEvent) uiEvent;
                    int defaultMode = event.mode;
                    view.setMode(defaultMode, event.value);
                } else if (uiEvent instanceof ProgressEvent) {
                    com.faceunity.fu_ui.view.BeautyViewModel2 viewMode = view.viewMode;
                    if (viewMode != null) {
                        SelectionHolder styleName = view.styleListener;
                        // The view model is given the view's SelectionHolder before its
                        // selectedIndex is read, so the index used below is the one present after
                        // saveCurrentStyle returns.
                        viewMode.saveCurrentStyle(styleName);
                        StyleAdapter adapter = view.styleAdapter;
                        if (adapter != null) {
                            int position = styleName.selectedIndex;
                            // The old selection is kept before the new one is stored: with
                            // selectedPosition 2 and selectedIndex 5, previousPosition becomes 2
                            // and selectedPosition becomes 5, and then the whole list is redrawn.
                            adapter.previousPosition = adapter.selectedPosition;
                            adapter.selectedPosition = position;
                            if (adapter == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("styleAdapter");
                                throw null;
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("styleAdapter");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewMode");
                        throw null;
                    }
                }
                break;
            }
            case 1: {
                RecordButtonStateEvent uiEvent = (RecordButtonStateEvent) value;
                // After the cast only a null value fails this test, and it is dropped.
                if (uiEvent instanceof RecordButtonStateEvent) {
                    RecordButtonStateEvent event = uiEvent;
                    int defaultMode = event.mode;
                    view.setMode(defaultMode, event.value);
                }
                break;
            }
            default: {
                ViewItem viewItem = (ViewItem) value;
                // Here the test is made on value, so a ViewItem that is not a ModeItem is ignored,
                // as is a position of -1.
                if (value instanceof ModeItem) {
                    int position = ((ModeItem) viewItem).value;
                    if (position != -1) {
                        o0_2 binding = view.binding;
                        if (binding != null) {
                            ((RecyclerView)binding.f).scrollToPosition(position);
                            Handler handler = view.getHandler();
                            // After the jump to the position, a DispatchTask built with 4, the
                            // view and the item is posted to run 200 ms later.
                            handler.postDelayed(new DispatchTask(4, view, viewItem), 200L);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                break;
            }
        }

        // Always Unit, so emit never suspends.
        return unit;
    }
}
