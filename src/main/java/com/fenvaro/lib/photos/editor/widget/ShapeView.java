package com.fenvaro.lib.photos.editor.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.text.DecimalFormat;

/**
 * The floating picture of a collage cell being dragged to another cell: a small window that
 * starts over the cell (shapeRect, centred at startX/startY on screen) and follows the finger.
 */
public class ShapeView extends FrameLayout {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public final FloatImageView floatImageView;
    public final RectF shapeRect;
    public Bitmap shapeBitmap;
    public ShapeDismissListener dismissListener;
    public final float startX;
    public final float startY;
    public final int startWidth;
    public final int startHeight;
    public final int topOffset;

    public ShapeView(Activity activity, RectF shapeRect, float centerX, float centerY, int topOffset) {
        super(activity);
        this.shapeRect = new RectF(shapeRect);
        this.startWidth = Math.max(1, (int) shapeRect.width());
        this.startHeight = Math.max(1, (int) shapeRect.height());
        this.startX = centerX - startWidth / 2f;
        this.startY = centerY - startHeight / 2f - topOffset;
        this.topOffset = topOffset;
        this.windowManager = activity.getWindowManager();
        floatImageView = new FloatImageView(activity);
        addView(floatImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBitmap(Bitmap bitmap) {
        shapeBitmap = bitmap;
    }

    /** Adds the window at the cell's place; the picture is scaled to cover it. */
    public void show() {
        if (windowManager == null) {
            return;
        }
        layoutParams = new WindowManager.LayoutParams(startWidth, startHeight,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.x = (int) startX;
        layoutParams.y = (int) startY;
        windowManager.addView(this, layoutParams);
        ShapeAnimatorListener listener = new ShapeAnimatorListener(this, 0);
        listener.onAnimationStart(null);
    }

    /** Shrinks the picture a little to show it is picked up. */
    public void startDrag() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(150);
        animator.addUpdateListener(new ShapeUpdateListener(this, new DecimalFormat("0.00"), -startWidth * 0.05f, -startHeight * 0.05f, startWidth * 0.1f, startHeight * 0.1f));
        animator.start();
    }

    /** Moves and sizes the window (screen position of its corner). */
    public void updateLayout(float x, float y, int width, int height) {
        if (layoutParams == null || windowManager == null) {
            return;
        }
        layoutParams.x = (int) x;
        layoutParams.y = (int) y;
        layoutParams.width = Math.max(1, width);
        layoutParams.height = Math.max(1, height);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /** Follows a finger at screen position (rawX, rawY). */
    public void moveTo(MotionEvent event) {
        updateLayout(event.getRawX() - startWidth / 2f, event.getRawY() - startHeight / 2f - topOffset, layoutParams == null ? startWidth : layoutParams.width, layoutParams == null ? startHeight : layoutParams.height);
    }

    /** Fades the picture out and removes the window. */
    public void dismiss() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(150);
        animator.addUpdateListener(a -> setAlpha((float) a.getAnimatedValue()));
        animator.addListener(new ShapeAnimatorListener(this, 1));
        animator.start();
    }
}
