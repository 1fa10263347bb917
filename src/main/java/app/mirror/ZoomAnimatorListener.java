/*
 * Tracks the run of an ImageController animation through the animating flag and a recorded start
 * width. Start sets the flag and saves the current display width. End compares the new width with
 * that saved width, scales back by the inverse ratio if the content grew, then clears the flag.
 * Cancel only clears the flag. Each switch runs the same steps for every mode value.
 */
package app.mirror;

import android.animation.Animator;

public final class ZoomAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final ImageController target;

    public ZoomAnimatorListener(ImageController target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int mode = this.mode;
        ImageController target = this.target;
        switch (mode) {
            case 0:
                // Cancel only resets the flag; it does no width check.
                target.animating = false;
                return;
            default:
                target.animating = false;
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;
        ImageController target = this.target;
        switch (mode) {
            case 0:
                // scale back if the content grew past its width at animation start
                float width = target.displayRect.width() / target.animationStartWidth;
                if (width > 1.0f) {
                    // The inverse of the ratio, so 1.5 gives about 0.667; a ratio of 1 or less
                    // skips this step.
                    float f = 1.0f / width;
                    target.applyScale(f, f, true);
                    target.refreshDisplay();
                }
                // The flag is cleared whether or not the scale-back ran.
                target.animating = false;
                return;
            default:
                float width2 = target.displayRect.width() / target.animationStartWidth;
                if (width2 > 1.0f) {
                    float f2 = 1.0f / width2;
                    target.applyScale(f2, f2, true);
                    target.refreshDisplay();
                }
                target.animating = false;
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int mode = this.mode;
        ImageController target = this.target;
        switch (mode) {
            case 0:
                target.animating = true;
                // Saved before any frame runs so that onAnimationEnd has a baseline to compare
                // against.
                target.animationStartWidth = target.displayRect.width();
                return;
            default:
                target.animating = true;
                target.animationStartWidth = target.displayRect.width();
                return;
        }
    }
}
