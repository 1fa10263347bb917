/*
 * On each animation frame, the animator's current Integer value becomes an alpha. The target layer
 * is marked highlighted and animating, the alpha goes to that layer's paint, and the layer is
 * redrawn. The kind field chooses which layer class target is cast to, and any other kind does
 * nothing.
 */
package com.airbnb.lottie;

import android.animation.ValueAnimator;

import app.editor.layer.PosterBackgroundLayer;
import app.editor.layer.SplicingCoverLayer;

/** Highlight pulse of the editor layers: kind 6 the poster's cells, kind 8 the splicing layer's editable texts. */
public final class u_2 implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    /**
     * target must be of the class that matches kind, or the cast in onAnimationUpdate throws.
     */
    public u_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values, because a Float value would fail this cast.
        int alpha = (Integer) animation.getAnimatedValue();
        if (kind == 6) {
            PosterBackgroundLayer layer = (PosterBackgroundLayer) target;
            layer.highlightSelected = true;
            layer.animating = true;
            layer.fillPaint.setAlpha(alpha);
            layer.invalidateLayer();
        } else if (kind == 8) {
            SplicingCoverLayer layer = (SplicingCoverLayer) target;
            layer.showBorder = true;
            layer.animating = true;
            layer.highlightPaint.setAlpha(alpha);
            layer.invalidateLayer();
        }
    }
}
