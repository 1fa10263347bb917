/*
 * Moves the splicing layout of an EditorFragment2 panel up or down as an animator runs, setting
 * its Y translation to each animated value. Both mode branches do the same thing. The animator has
 * to produce Float values, because the unboxing cast throws for any other type.
 */
package com.fenvaro.lib.photos.editor.view;

import android.animation.ValueAnimator;

public final class DetailTranslateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;

    public final EditorFragment2 panel;

    public DetailTranslateListener(EditorFragment2 panel, int mode) {
        this.mode = mode;
        this.panel = panel;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (mode) {
            case 0: {
                float translation = (float) animator.getAnimatedValue();
                panel.splicingMainLayout.setTranslationY(translation);
                break;
            }
            default: {
                float translation = (float) animator.getAnimatedValue();
                panel.splicingMainLayout.setTranslationY(translation);
                break;
            }
        }
    }
}
