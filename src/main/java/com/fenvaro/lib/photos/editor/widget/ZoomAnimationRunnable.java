/*
 * Animates a zoom as a Runnable that re-posts itself on the view until the target scale is
 * reached. The step factor is fixed at construction by comparing the view's current scale with the
 * target. Each run scales the view's own imageMatrix about the pivot, re-centres it with
 * centerImage and applies it, so the view and this runnable share that matrix. The final run
 * clears the view's isAnimating flag.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.graphics.Matrix;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Scales the image by stepScale every 16 ms until the target is passed, then applies one exact
 * correction to land on the target. Mode 1 drives a ZoomImageView, mode 0 an
 * ZoomImageView.
 */
public final class ZoomAnimationRunnable implements Runnable {
    public final float pivotX;
    public final int mode;
    public final float stepScale;
    public final float pivotY;
    public final AppCompatImageView view;
    public final float targetScale;


    public ZoomAnimationRunnable(ZoomImageView imageView, float targetScale, float pivotX, float pivotY) {
        super();
        this.mode = 1;
        this.view = imageView;
        this.targetScale = targetScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // Example: from scale 1 to target 2, 1.07^10 ≈ 1.967 is still below 2 and 1.07^11 ≈ 2.105
        // passes it, so 11 frames run before the correction 2/2.105 ≈ 0.95.
        if (imageView.getScale() < targetScale) {
            this.stepScale = 1.07f;
        } else {
            this.stepScale = 0.93f;
        }
    }

    public ZoomAnimationRunnable(EditorGestureImageView imageView, float targetScale, float pivotX, float pivotY) {
        this.mode = 0;
        this.view = imageView;
        this.targetScale = targetScale;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        if (imageView.getScale() < targetScale) {
            // Zooming in uses the reciprocal of the zoom-out step, so each frame grows the image
            // until the target is passed, then the final ratio removes the overshoot.
            this.stepScale = 1.0F / 0.43F;
        } else {
            // The 0.43 step is much steeper than the other view's 0.93. Example: from scale 1 to
            // 0.5, one step gives 0.43, which passes the target, so the correction is 0.5/0.43 ≈
            // 1.163.
            this.stepScale = 0.43F;
        }
    }

    public final void run() {
        ZoomImageView imageView;
        EditorGestureImageView editorGestureImageView;
        float x = this.pivotX;
        float step = this.stepScale;
        float target = this.targetScale;
        float y = this.pivotY;
        switch (this.mode) {
            case 0:
                editorGestureImageView = (EditorGestureImageView) this.view;
                editorGestureImageView.imageMatrix.postScale(step, step, x, y);
                editorGestureImageView.centerImage();
                editorGestureImageView.setImageMatrix(editorGestureImageView.imageMatrix);
                float scale = editorGestureImageView.getScale();
                // Stepping continues only while the target lies further in the step's direction; a
                // scale equal to the target goes straight to the correction with ratio 1.
                if ((step > 1.0f && scale < target) || (step < 1.0f && target < scale)) {
                    // A 16 ms delay gives about one step per frame at 60 Hz.
                    editorGestureImageView.postDelayed(this, 16);
                    break;
                } else {
                    float ratio = target / scale;
                    editorGestureImageView.imageMatrix.postScale(ratio, ratio, x, y);
                    editorGestureImageView.centerImage();
                    editorGestureImageView.setImageMatrix(editorGestureImageView.imageMatrix);
                    editorGestureImageView.isAnimating = false;
                    break;
                }
            // Mode 1 lands here; case 0 ends with break, so it never falls through.
            default:
                imageView = (ZoomImageView) this.view;
                imageView.imageMatrix.postScale(step, step, x, y);
                imageView.centerImage();
                Matrix m = imageView.imageMatrix;
                imageView.setImageMatrix(m);
                float currentScale = imageView.getScale();

                if ((step > 1.0f && currentScale < target) || (step < 1.0f && target < currentScale)) {
                    // keep stepping until the target scale is reached
                    imageView.postDelayed(this, 16);
                } else {
                    // zoom to target
                    float ratio = target / currentScale;
                    m.postScale(ratio, ratio, x, y);
                    imageView.centerImage();
                    imageView.setImageMatrix(m);
                    imageView.isAnimating = false;
                }
        }
    }

}
