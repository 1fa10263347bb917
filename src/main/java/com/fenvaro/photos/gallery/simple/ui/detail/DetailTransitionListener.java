/*
 * Completes a BaseDetailFragment's entry once its transition ends. It clears isTransitioning and
 * posts action 1 of DetailDelayedAction with a 500 ms delay when the current page holds an
 * ImageItem. If transitions are enabled, it also reveals the detail container and any overlay.
 * Start, pause, resume and cancel do nothing.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import com.fenvaro.photos.gallery.data.bean.ImageItem;

import app.serial.ContextUtils;

public final class DetailTransitionListener implements Transition.TransitionListener {
    public final BaseDetailFragment fragment;

    public DetailTransitionListener(BaseDetailFragment baseDetailFragment) {
        this.fragment = baseDetailFragment;
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        BaseDetailFragment fragment = this.fragment;
        fragment.isTransitioning = false;
        DetailItemFragment currentFragment = fragment.getCurrentFragment();
        // Pages without an ImageItem, or a null current page, get no delayed action.
        if (currentFragment != null && (currentFragment.mediaItem instanceof ImageItem)) {
            View imageView = currentFragment.mImageView;
            // The runnable runs later on the main thread through the image view's message queue.
            imageView.postDelayed(new DetailDelayedAction(currentFragment, 1), 500);
        }
        if (fragment.isTransitionEnabled()) {
            ContextUtils.reveal(fragment.getDetailContainer());
            ViewGroup overlayView = fragment.getOverlayView();
            if (overlayView != null) {
                ContextUtils.reveal(overlayView);
            }
        }
    }

    @Override
    public final void onTransitionPause(Transition transition) {
    }

    @Override
    public final void onTransitionResume(Transition transition) {
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }
}
