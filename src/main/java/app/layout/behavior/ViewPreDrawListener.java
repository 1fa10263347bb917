/*
 * A pre-draw listener that runs one of three actions chosen by type. Type 0 calls u(0) on a
 * CoordinatorLayout target. Type 1 delivers a measured size to the pending callbacks of a weakly
 * held ApplyState and then unregisters itself. Any other type reacts when the rotation of a
 * CenterShowAction's view changes. onPreDraw always returns true, so the frame is drawn in every
 * case.
 */
package app.layout.behavior;

import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import request.BackgroundCallback;

import widget.CenterShowAction;

public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final int type;
    public final Object target;

    public ViewPreDrawListener(Object ob, int type) {
        this.type = type;
        this.target = ob;
    }

    /**
     * Holds the state weakly, so a registered listener alone does not keep it reachable; once the
     * reference is cleared, onPreDraw does nothing for it.
     */
    public ViewPreDrawListener(viewtarget.ApplyState state) {
        this.type = 1;
        this.target = new WeakReference<>(state);
    }

    @Override
    public final boolean onPreDraw() {
        int i;
        switch (this.type) {
            case 0:
                ((CoordinatorLayout) this.target).u(0);
                break;
            case 1:
                WeakReference reference = (WeakReference) this.target;
                if (Log.isLoggable("ViewTarget", 2)) {
                    Log.v("ViewTarget", "OnGlobalLayoutListener called attachStateListener=" + this);
                }
                viewtarget.ApplyState state = (viewtarget.ApplyState) reference.get();
                if (state != null) {
                    ArrayList arrayList = state.callbacks;
                    if (!arrayList.isEmpty()) {
                        int width = state.getTargetWidth();
                        int height = state.getTargetHeight();
                        // Callbacks are only notified once both dimensions are usable
                        if ((width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE)) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                        if (i != 0) {
                            // Iterates over a copy, so callbacks that change the list do not
                            // disturb the loop.
                            for (Object callback : new ArrayList(arrayList)) {
                                ((BackgroundCallback) callback).onSizeReady(width, height);
                            }
                            // After one delivery the listener is removed, its field cleared and
                            // the list emptied, so the same callbacks are not notified again.
                            ViewTreeObserver viewTreeObserver = state.view.getViewTreeObserver();
                            if (viewTreeObserver.isAlive()) {
                                viewTreeObserver.removeOnPreDrawListener(state.preDrawListener);
                            }
                            state.preDrawListener = null;
                            arrayList.clear();
                            break;
                        }
                    }
                }
                break;
            default:
                CenterShowAction action = (CenterShowAction) this.target;
                float rotation = action.view.getRotation();
                // onRotationChanged runs only when the rotation differs from the last stored
                // value.
                if (action.rotation != rotation) {
                    action.rotation = rotation;
                    action.onRotationChanged();
                    break;
                }
                break;
        }
        return true;
    }

}
