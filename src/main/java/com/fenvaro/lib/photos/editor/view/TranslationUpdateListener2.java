/*
 * Applies each ValueAnimator frame to the owning PosterCoverFragment by setting posterMainLayout's
 * vertical translation; both mode branches do the same. The animator must produce Float values,
 * since anything else fails the cast.
 */
package com.fenvaro.lib.photos.editor.view;

import android.animation.ValueAnimator;

public final class TranslationUpdateListener2
implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final PosterCoverFragment owner;

    public TranslationUpdateListener2(PosterCoverFragment posterCoverFragment, int mode) {
        this.mode = mode;
        this.owner = posterCoverFragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.mode) {
            case 0: {
                // The value is an absolute offset in pixels, not a step, so the last frame leaves
                // the layout at the animator's end value.
                float translation = (Float) valueAnimator.getAnimatedValue();
                this.owner.posterMainLayout.setTranslationY(translation);
                return;
            }
            default: {
                float translation = (Float) valueAnimator.getAnimatedValue();
                this.owner.posterMainLayout.setTranslationY(translation);
                return;
            }
        }
    }
}
