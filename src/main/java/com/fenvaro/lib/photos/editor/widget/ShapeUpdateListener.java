/*
 * Shrinks and moves a ShapeView's window on each animation frame. The animated value f is taken
 * off the start values scaled by the stored deltas: x = startX - deltaX*f, and width =
 * (int)(startWidth - deltaWidth*f). Example: startWidth 300, deltaWidth 100, f 0.5 gives 250.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.animation.ValueAnimator;

import java.text.DecimalFormat;

public final class ShapeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final float deltaWidth;
    public final ShapeView shape;
    public final float deltaHeight;
    public final float deltaX;
    public final float deltaY;
    public final DecimalFormat format;

    public ShapeUpdateListener(ShapeView shapeView, DecimalFormat decimalFormat, float deltaX, float deltaY, float deltaWidth, float deltaHeight) {
        this.shape = shapeView;
        this.format = decimalFormat;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.deltaWidth = deltaWidth;
        this.deltaHeight = deltaHeight;
    }

    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();

        DecimalFormat decimalFormat = format;
        decimalFormat.format((double) floatValue);

        ShapeView shapeView = shape;
        float startX = shapeView.startX;
        float startY = shapeView.startY;
        shapeView.updateLayout(startX - (deltaX * floatValue), startY - (deltaY * floatValue), (int) (((float) shapeView.startWidth) - (deltaWidth * floatValue)), (int) (((float) shapeView.startHeight) - (deltaHeight * floatValue)));
    }

}
