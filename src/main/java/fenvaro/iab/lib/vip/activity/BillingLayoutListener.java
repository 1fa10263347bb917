package fenvaro.iab.lib.vip.activity;

import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;

import com.google.android.gms.internal.measurement.h4_2;

/**
 * Keeps the background content aligned with the barrier inside the scroll view. It runs only when
 * the attached view's layout bounds change.
 */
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
        h4_2.i(bgContent, "$bgContent");
        View scrollView = this.scrollView;
        h4_2.i(scrollView, "$scrollView");
        Barrier barrier = this.barrier;
        h4_2.i(barrier, "$barrier");
        // For example, barrier bottom 400, scroll view top 100 and scrollY 150 give a translationY
        // of 350.
        bgContent.setTranslationY((barrier.getBottom() + scrollView.getTop()) - scrollView.getScrollY());
    }
}
