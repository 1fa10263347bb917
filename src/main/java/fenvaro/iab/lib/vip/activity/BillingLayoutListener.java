/*
 * Keeps a background view aligned with a barrier inside a scrolling layout: on each layout change
 * of the view it is attached to, it moves bgContent vertically to the barrier's bottom plus the
 * scroll view's top, minus the current scroll offset.
 */
package fenvaro.iab.lib.vip.activity;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class BillingLayoutListener implements View.OnLayoutChangeListener {
    public final View bgContent;
    public final Barrier barrier;
    public final NestedScrollView scrollView;
    public BillingLayoutListener(View view, NestedScrollView nestedScrollView, Barrier barrier) {
        this.bgContent = view;
        this.scrollView = nestedScrollView;
        this.barrier = barrier;
    }
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int init = KuxunVipBillingActivity.$r8$clinit;
        View bgContent = this.bgContent;
        Intrinsics.checkNotNullParameter(bgContent, "$bgContent");
        View scrollView = this.scrollView;
        Intrinsics.checkNotNullParameter(scrollView, "$scrollView");
        Barrier barrier = this.barrier;
        Intrinsics.checkNotNullParameter(barrier, "$barrier");
        // Example: a barrier bottom of 400, a scroll view top of 100 and a scroll of 150 give a
        // translation of 350. The scroll offset is read only when this layout callback runs.
        bgContent.setTranslationY((barrier.getBottom() + scrollView.getTop()) - scrollView.getScrollY());
    }
}
