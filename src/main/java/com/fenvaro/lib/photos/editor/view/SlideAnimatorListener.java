package com.fenvaro.lib.photos.editor.view;

import android.animation.ValueAnimator;

/** Slides the free background panel vertically by the animator's Float value; both modes do the same. */
public final class SlideAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final PhotoEditorFreeBackgroundFragment panel;
    public final int mode;

    public SlideAnimatorListener(PhotoEditorFreeBackgroundFragment panel, int mode) {
        this.panel = panel;
        this.mode = mode;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        panel.mainLayout.setTranslationY((float) animator.getAnimatedValue());
    }
}
