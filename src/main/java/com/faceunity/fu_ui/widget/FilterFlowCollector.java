/*
 * Turns values from a coroutine flow into updates on a FilterView; the mode given to the
 * constructor fixes what each emitted value is cast to and how it is handled. UI events may start
 * the entry animation, change the record mode, or refresh the filter selection. Record button
 * events change the mode, and item events scroll the filter list and schedule a follow-up task.
 * Every branch reads state the view owns (its view model, adapters and binding) and throws if that
 * state has not been set yet.
 */
package com.faceunity.fu_ui.widget;

import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.o0_2;

import com.faceunity.fu_ui.adapter.FilterAdapter;
import com.faceunity.fu_ui.view.BeautyViewModel;
import com.faceunity.fu_ui.view.DurationEvent;
import com.faceunity.fu_ui.view.IndexTimeEvent;
import com.faceunity.fu_ui.view.IntItem;
import com.faceunity.fu_ui.view.RecordButtonStateEvent;
import com.faceunity.fu_ui.view.RecordStateEvent;
import com.faceunity.fu_ui.view.UiEvent;
import com.faceunity.fu_ui.view.ViewItem;
import com.google.android.gms.internal.ads.y_2;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import app.media3.DispatchTask;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Collects flows for {@link FilterView}: mode 0 handles UI events, mode 1 record button
 * state, any other mode scroll-to-item requests.
 */
public final class FilterFlowCollector implements FlowCollector {
    public final int mode;
    public final FilterView view;

    public FilterFlowCollector(FilterView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        FilterView view = this.view;
        switch (mode) {
            case 0: {
                UiEvent uiEvent = (UiEvent) value;
                if (uiEvent instanceof IndexTimeEvent) {
                    IndexTimeEvent event = (IndexTimeEvent) uiEvent;
                    // Only an event carrying this layout id animates the view in; events for any
                    // other id are ignored.
                    if (event.index == R.id.layout_camera_center_filter) {
                        view.animateIn(event.timeMillis);
                    }
                } else if (uiEvent instanceof RecordStateEvent) {
                    RecordStateEvent event = (RecordStateEvent) uiEvent;
                    int defaultMode = event.mode;
                    view.setMode(defaultMode, event.value);
                } else if (uiEvent instanceof DurationEvent) {
                    // Refresh path: the view model writes into the view's selectionState, the
                    // filter adapter selects by that state's a field, and then the category list
                    // and the filter list are redrawn in that order.
                    com.faceunity.fu_ui.view.BeautyViewModel2 viewMode = view.viewMode;
                    if (viewMode != null) {
                        y_2 selectionState = view.selectionState;
                        viewMode.fillFilterName(selectionState);
                        FilterAdapter adapter = view.filterAdapter;
                        if (adapter != null) {
                            adapter.selectByKey(selectionState.a);
                            androidx.recyclerview.widget.RecyclerView.Adapter categoryAdapter = view.filterCategoryAdapter;
                            if (categoryAdapter != null) {
                                categoryAdapter.notifyDataSetChanged();
                                androidx.recyclerview.widget.RecyclerView.Adapter filterAdapter = view.filterAdapter;
                                if (filterAdapter != null) {
                                    filterAdapter.notifyDataSetChanged();
                                } else {
                                    // Kotlin's helper throws UninitializedPropertyAccessException
                                    // naming the property, so a view whose adapters or model were
                                    // never set fails here instead of skipping the refresh.
                                    Intrinsics.throwUninitializedPropertyAccessException("filterAdapter");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("filterCategoryAdapter");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("filterAdapter");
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
                // The cast above already fixes the type, so this test is false only for a null
                // value, which is then ignored.
                if (uiEvent instanceof RecordButtonStateEvent) {
                    RecordButtonStateEvent event = uiEvent;
                    int defaultMode = event.mode;
                    view.setMode(defaultMode, event.value);
                }
                break;
            }
            default: {
                ViewItem viewItem = (ViewItem) value;
                if (viewItem instanceof IntItem) {
                    int position = ((IntItem) viewItem).value;
                    // A position of -1 is skipped: nothing is scrolled and no task is posted.
                    if (position != -1) {
                        o0_2 binding = view.binding;
                        if (binding != null) {
                            ((RecyclerView) binding.g).scrollToPosition(position);
                            Handler handler = view.getHandler();
                            // The list first jumps to the position, then a DispatchTask built with
                            // 3, the view and the item runs 200 ms later on the view's handler,
                            // after the scroll has been requested.
                            handler.postDelayed(new DispatchTask(3, view, viewItem), 200L);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
                break;
            }
        }

        // Returning Unit instead of a suspension marker means each value is fully handled before
        // emit returns.
        return unit;
    }
}
