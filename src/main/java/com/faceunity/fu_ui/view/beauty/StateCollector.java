/*
 * Collector for three fragment event flows, selected by caseId: record button state, record state
 * taken from a UI event stream, and panel navigation items. Each emit acts on the fragment
 * immediately and returns Unit without suspending. Navigation items switch the top tab. For the
 * skin and shape tabs they also scroll the center list and post an AdapterCheckRunnable through
 * the fragment's handler.
 */
package com.faceunity.fu_ui.view.beauty;

import android.os.Handler;


import com.faceunity.fu_ui.view.IntPairItem;
import com.faceunity.fu_ui.view.RecordButtonStateEvent;
import com.faceunity.fu_ui.view.RecordStateEvent;
import com.faceunity.fu_ui.view.UiEvent;
import com.faceunity.fu_ui.view.ViewItem;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import sweet.selfie.beauty.camera.ar.R;

public final class StateCollector implements FlowCollector {
    public final int caseId;
    public final BeautyCategoryFragment kind;

    public StateCollector(BeautyCategoryFragment fragment, int caseId) {
        this.caseId = caseId;
        this.kind = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int caseId = this.caseId;
        BeautyCategoryFragment fragment = this.kind;
        switch (caseId) {
            case 0:
                {
                    RecordButtonStateEvent event = (RecordButtonStateEvent) obj;
                    // The instanceof test is false for null, so a null event is ignored.
                    if (event instanceof RecordButtonStateEvent) {
                        int state = event.mode;
                        fragment.setEditState(state, event.value);
                    }
                    return unit;
                }
            case 1:
                {
                    UiEvent event2 = (UiEvent) obj;
                    // UiEvent types other than RecordStateEvent pass through with no effect.
                    if (event2 instanceof RecordStateEvent) {
                        RecordStateEvent recordStateEvent = (RecordStateEvent) event2;
                        fragment.setEditState(recordStateEvent.mode, recordStateEvent.value);
                    }
                    return unit;
                }
            default:
                {
                    ViewItem item = (ViewItem) obj;
                    if (item instanceof IntPairItem) {
                        IntPairItem intPairItem = (IntPairItem) item;
                        // first picks the tab (0 skin, 1 shape, 2 light makeup, any other value
                        // nothing), and second is a list position where -1 means no scroll.
                        int category = intPairItem.first;
                        Handler handler = fragment.handler;
                        int p = intPairItem.second;
                        if (category != 0) {
                            if (category != 1) {
                                // The light makeup tab ignores the position.
                                if (category == 2) {
                                    fragment.getViewBinding().beautyTopCheckGroup.check(R.id.beauty_top_light_makeup);
                                }
                            } else {
                                fragment.getViewBinding().beautyTopCheckGroup.check(R.id.beauty_top_shape);
                                if (p != -1) {
                                    fragment.getViewBinding().beautyCenterRecycler.scrollToPosition(p);
                                    // Example: item (1, 5) checks the shape tab and scrolls to 5.
                                    // After 200 ms it checks shapeAdapter, since
                                    // AdapterCheckRunnable treats case 1 as its default.
                                    handler.postDelayed(new AdapterCheckRunnable(fragment, p, 1), 200L);
                                }
                            }
                        } else {
                            fragment.getViewBinding().beautyTopCheckGroup.check(R.id.beauty_top_skin);
                            if (p != -1) {
                                fragment.getViewBinding().beautyCenterRecycler.scrollToPosition(p);
                                // Case 0 makes the delayed runnable check skinAdapter.
                                handler.postDelayed(new AdapterCheckRunnable(fragment, p, 0), 200L);
                            }
                        }
                    }
                    return unit;
                }
        }
    }
}
