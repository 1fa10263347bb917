/*
 * Base class for the per-child behaviors that BehaviorLayoutParams creates. Most callbacks here do
 * nothing or return false, so subclasses override only the ones they need. onNestedPreScroll
 * instead records the offered deltas as consumed, and onSaveInstanceState returns the empty state.
 */
package app.layout.behavior;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewBehavior {
    /**
     * The int argument is ignored.
     */
    public ViewBehavior(int i) {
    }

    public boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3) {
        return false;
    }

    public boolean onRequestChildRect(View view, Rect rect) {
        return false;
    }

    public boolean dependsOn(View view, View view2) {
        return false;
    }

    /**
     * Called by the BehaviorLayoutParams XML constructor after all attributes are read.
     */
    public void attachLayoutParams(BehaviorLayoutParams behaviorLayoutParams) {
    }

    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View view2) {
        return false;
    }

    public void onLayoutChild(CoordinatorLayout coordinatorLayout, View view) {
    }

    public void onDetachedFromLayoutParams() {
    }

    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    public boolean onSetupChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        return false;
    }

    public boolean blocksInteractionBelow(View view) {
        return false;
    }

    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2, int[] consumed, int i3) {
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3, int[] consumed) {
        // The whole offered scroll is added to consumed: i2 goes into slot 0 and i3 into slot 1,
        // so with i2 = 5 and consumed[0] = 2 the slot becomes 7. The value i is not used.
        consumed[0] = consumed[0] + i2;
        consumed[1] = consumed[1] + i3;
    }

    public boolean onRequestChildRectangleOnScreen(CoordinatorLayout coordinatorLayout, View view, Rect rect, boolean z) {
        return false;
    }

    public void onRestoreInstanceState(View view, Parcelable parcelable) {
    }

    public Parcelable onSaveInstanceState(View view) {
        // Returns the shared empty state rather than null, so callers of this base version always
        // get a Parcelable.
        return View.BaseSavedState.EMPTY_STATE;
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, View view3, int i, int i2) {
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i) {
    }

    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }
}
