package com.fenvaro.lib.photos.editor.view;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * The multi-photo editor's fold-out menu under the tool strip: layouts (1), filters (2) or
 * adjustments (3), one at a time.
 */
public final class SubMenuPanel extends androidx.fragment.app.g0_2 {
    /** The mode on show, 0 before the first pick. */
    public int currentMode;

    public void selectMode(int mode) {
        currentMode = mode;
    }

    /** Slides the panel in (show) or out over the given time. */
    public void animateShow(int duration, boolean show) {
        final View view = getView();
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        float height = view.getHeight();
        ValueAnimator animator = show ? ValueAnimator.ofFloat(height, 0f) : ValueAnimator.ofFloat(0f, height);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> view.setTranslationY((float) a.getAnimatedValue()));
        if (!show) {
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
        }
        animator.start();
    }
}
