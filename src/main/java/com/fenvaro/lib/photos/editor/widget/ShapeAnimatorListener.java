/*
 * Drives a ShapeView's floating window from animator lifecycle events, with the behaviour chosen
 * by mode. In mode 0, the start event moves and sizes the window to the shape's start point and
 * rect, then fits shapeBitmap into the FloatImageView. The end event in mode 0 restores the window
 * to startWidth and startHeight. In any other mode, the end event hides the view, removes it from
 * the window manager and notifies the dismiss listener. Cancel and repeat events are ignored.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.view.View;
import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.ViewManager;
import android.view.WindowManager;

import androidx.appcompat.app.x0_2;

import com.google.android.gms.internal.ads.wk_2;

public final class ShapeAnimatorListener implements Animator.AnimatorListener {

    public final ShapeView shape;
    public final int mode;

    public ShapeAnimatorListener(ShapeView shapeView, int mode) {
        this.mode = mode;
        this.shape = shapeView;
    }

    public final void onAnimationCancel(Animator animator) {
    }

    public final void onAnimationEnd(Animator animator) {
        int currentMode = this.mode;
        ShapeView shapeView = this.shape;
        switch (currentMode) {
            case 0:
                // The size is restored only when both the layout params and the window manager
                // exist; otherwise the end event does nothing.
                WindowManager.LayoutParams layoutParams = shapeView.layoutParams;
                if (layoutParams != null) {
                    ViewManager viewManager = shapeView.windowManager;
                    if (viewManager != null) {
                        layoutParams.width = shapeView.startWidth;
                        layoutParams.height = shapeView.startHeight;
                        viewManager.updateViewLayout(shapeView, layoutParams);
                        return;
                    }
                    return;
                }
                return;
            default:
                // The window manager is cleared after removal, so a repeated end event does not
                // remove the view twice.
                if (shapeView.windowManager != null) {
                    shapeView.setAlpha(0.0f);
                    shapeView.floatImageView.setVisibility(View.GONE);
                    shapeView.setVisibility(View.GONE);
                    (shapeView.windowManager).removeViewImmediate(shapeView);
                    shapeView.windowManager = null;
                }
                ShapeDismissListener dismissListener = shapeView.dismissListener;
                if (dismissListener != null) {
                    ((x0_2) dismissListener).h();
                    return;
                }
                return;
        }
    }

    public final void onAnimationRepeat(Animator animator) {
    }

    public final void onAnimationStart(Animator animator) {
        int currentMode = this.mode;
        ShapeView shapeView = this.shape;
        switch (currentMode) {
            case 0:
                float startX = shapeView.startX;
                float startY = shapeView.startY;
                RectF rectF = shapeView.shapeRect;
                // The window is placed at the start point, with the shape rect's size truncated to
                // whole pixels.
                shapeView.updateLayout(startX, startY, (int) rectF.width(), (int) rectF.height());
                Bitmap bitmap = shapeView.shapeBitmap;
                FloatImageView floatImageView = shapeView.floatImageView;
                // The float view keeps the same RectF instance as the shape, so later changes to
                // shapeRect also change its bounds.
                floatImageView.bitmap = bitmap;
                floatImageView.bounds = rectF;
                Matrix matrix = floatImageView.drawMatrix;
                if (matrix != null && bitmap != null) {
                    float width = (float) bitmap.getWidth();
                    float height = (float) bitmap.getHeight();
                    float boundsWidth = floatImageView.bounds.width();
                    float boundsHeight = floatImageView.bounds.height();
                    float offsetX = 0.0f;
                    float offsetY = 0.0f;
                    float fitScale = 1.0f;
                    // Cross-multiplying compares aspect ratios without dividing: a bitmap
                    // relatively wider than the bounds is scaled to the bounds' height. Example:
                    // bitmap 200x100 in bounds 100x100 gives 20000 > 10000, so fitScale = 100/100
                    // = 1 and the width overflows. The offset is then computed by wk_2.v.
                    if (width * boundsHeight > boundsWidth * height) {
                        fitScale = boundsHeight / height;
                        offsetX = wk_2.v(width, fitScale, boundsWidth, 0.5f);
                    } else {
                        fitScale = boundsWidth / width;
                        float fitOffset = wk_2.v(height, fitScale, boundsHeight, 0.5f);
                        offsetY = fitOffset;
                    }
                    float halfWidth = boundsWidth / 2.0f;
                    float halfHeight = boundsHeight / 2.0f;
                    // halfWidth - halfWidth and halfHeight - halfHeight are both zero, so the
                    // translation equals the fit offset.
                    float centerOffsetX = (halfWidth - halfWidth);
                    float translateX = offsetX + centerOffsetX;
                    float translateY = offsetY + (halfHeight - halfHeight);
                    matrix.reset();
                    // The fit scale is enlarged by 10% and multiplied by scaleRatio; with fitScale
                    // 1 and scaleRatio 1, the drawn scale is 1.1.
                    float drawScale = fitScale * 1.1f * floatImageView.scaleRatio;
                    matrix.setScale(drawScale, drawScale);
                    // The translation is rounded to whole pixels before it is applied after the
                    // scale.
                    matrix.postTranslate((float) Math.round(translateX), (float) Math.round(translateY));
                    RectF mappedRect = new RectF();
                    RectF bounds = floatImageView.bounds;
                    if (bounds != null) {
                        matrix.mapRect(mappedRect, bounds);
                    }
                }
                // The redraw happens even when no matrix or bitmap was set, so the new bitmap and
                // bounds take effect.
                floatImageView.invalidate();
                return;
            default:
                return;
        }
    }

}
