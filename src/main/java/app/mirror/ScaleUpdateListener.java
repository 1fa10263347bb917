/*
 * Pushes each frame value of a ValueAnimator into an ImageController and then redraws it. Mode 0
 * expects Float values and sends them to applyScale for both axes; any other mode expects Integer
 * values and sends them to setZoom.
 */
package app.mirror;

import android.animation.ValueAnimator;

public final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int mode;
    public final ImageController target;

    public ScaleUpdateListener(ImageController target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int mode = this.mode;
        ImageController target = this.target;
        switch (mode) {
            case 0:
                // The animator for this mode must produce Float values, or this cast throws
                // ClassCastException.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                target.applyScale(floatValue, floatValue, false);
                target.refreshDisplay();
                return;
            default:
                // animated values are integer tenths
                float intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue() / 10.0f;
                target.setZoom(intValue, intValue);
                target.refreshDisplay();
                return;
        }
    }
}
