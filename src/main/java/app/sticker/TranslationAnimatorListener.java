/*
 * Moves the sticker pager and its tab layout together on each animation frame, setting both views'
 * translationY to the animator's current value. The animator must produce Float values, such as
 * one built with ValueAnimator.ofFloat, or the cast fails.
 */
package app.sticker;

import android.animation.ValueAnimator;

public final class TranslationAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the update branch; both branches move the pager and the tab layout by the animated value.
     */
    public final int index;
    public final StickerFragment fragment;

    public TranslationAnimatorListener(StickerFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float tempY;
        switch (index) {
            case 0:
                tempY = (Float) animation.getAnimatedValue();
                fragment.viewPager.setTranslationY(tempY);
                fragment.tabLayout.setTranslationY(tempY);
                break;
            default:
                tempY = (Float) animation.getAnimatedValue();
                fragment.viewPager.setTranslationY(tempY);
                fragment.tabLayout.setTranslationY(tempY);
        }
    }
}
