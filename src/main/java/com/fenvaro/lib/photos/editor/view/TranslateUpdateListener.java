package com.fenvaro.lib.photos.editor.view;

import android.animation.ValueAnimator;

/** Drops the type switch dialog's panel in from above: each frame moves typeLayout to the animated offset (-height up to 0). */
public final class TranslateUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final TypeSwitchDialog dialog;
    public final int height;

    public TranslateUpdateListener(TypeSwitchDialog dialog, int height) {
        this.dialog = dialog;
        this.height = height;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        dialog.typeLayout.setTranslationY((Float) animator.getAnimatedValue());
    }
}
