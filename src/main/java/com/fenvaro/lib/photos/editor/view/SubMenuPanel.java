package com.fenvaro.lib.photos.editor.view;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import sweet.selfie.beauty.camera.ar.R;

/**
 * The multi-photo strip's fold-out menu above the strip: filters (1), adjustments (2) or the
 * sticker, text and draw entries (3), one at a time, each the editor's own panel for it (as the
 * layouts page's modes 1-3 show them).
 */
public final class SubMenuPanel extends androidx.fragment.app.g0_2 {
    /** The mode on show, 0 before the first pick. */
    public int currentMode;
    /** The panel of the mode on show; null once it closed itself (its OK or cancel). */
    public Fragment panel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_submenu_panel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // a panel closing itself (its OK or cancel) folds the menu; a mode switch drops panel first
        getParentFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                if (f == panel && isAdded()) {
                    panel = null;
                    PhotoEditorActivity activity = (PhotoEditorActivity) requireActivity();
                    activity.setSubMenuVisible(false);
                    activity.categoryMenu.setSelectedPosition(-1, false);
                }
            }
        }, false);
    }

    /** Shows the panel of a mode; the last mode's panel keeps what was chosen in it, as leaving a mode of the layouts page does. */
    public void selectMode(int mode) {
        if (mode == currentMode && panel != null) {
            return;
        }
        Fragment last = panel;
        panel = null;
        if (last instanceof EditorFxFragment) {
            ((EditorFxFragment) last).finishEffect(true);
        } else if (last instanceof TuneFragment) {
            ((TuneFragment) last).finishTune();
        }
        currentMode = mode;
        Fragment next = mode == 1 ? new EditorFxFragment() : mode == 2 ? new TuneFragment() : new MultipleStickerFragment();
        getParentFragmentManager().beginTransaction().replace(R.id.editor_submenu_content, next).commitNowAllowingStateLoss();
        panel = next;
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
