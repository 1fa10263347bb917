/*
 * Shows a drawable through a matrix that the user can pinch-zoom between minScale and 4 and drag
 * when it is larger than the view. On the first layout with a drawable, the image is shrunk to fit
 * and centred, and that fit scale becomes minScale. Every change goes into imageMatrix, is
 * corrected by centerImage or by edge checks, and is then applied with setImageMatrix;
 * ZoomAnimationRunnable edits the same matrix. Touch events go first to the gesture detector; only
 * events it does not consume reach the scale detector and the drag logic.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import app.gesture.ZoomGestureListener;

public class ZoomImageView extends AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Replaced by the fit scale in onGlobalLayout, and used as the lower bound for pinch zooming.
     */
    public float minScale = 1.0f;
    // Whether it needs to be adjusted to fit the center
    public boolean needsFit = true;
    /**
     * Cleared by ZoomAnimationRunnable when its animation ends.
     */
    public boolean isAnimating;

    /**
     * A reused buffer, so getScale does not allocate on each call.
     */
    public final float[] matrixValues = new float[9];
    public final GestureDetector gestureDetector;
    public ScaleGestureDetector scaleDetector = null;
    // touch-down position
    public float downX;
    public float downY = 0;
    public boolean isDragging;
    public final Matrix imageMatrix = new Matrix();

    public boolean canTranslateVertical = true;
    public boolean canTranslateHorizontal = true;

    /**
     * The averaged pointer position from the previous event, which is the base for the next drag
     * delta.
     */
    public float lastFocusX, lastFocusY;
    public int lastPointerCount;


    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to control where the drawable is
        // drawn.
        super.setScaleType(ScaleType.MATRIX);

        gestureDetector = new GestureDetector(context, new ZoomGestureListener(2, this));

        scaleDetector = new ScaleGestureDetector(context, this);

        setOnTouchListener(this);
    }

    // Bounds of the drawable after applying the image matrix
    private RectF getMatrixRectF() {
        // With no drawable, the rect stays empty at the origin.
        Matrix matrix = imageMatrix;
        RectF rectF = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    /**
     * Keeps the image inside the view after zooming or moving: centers it along an axis
     * where it is smaller than the view, otherwise closes gaps at the edges.
     */
    public final void centerImage() {
        RectF rect = getMatrixRectF();
        int width = getWidth();
        int height = getHeight();
        float deltaX = 0, deltaY = 0;

        float viewWidth = width;
        // When the image is at least as wide as the view, at most one of these gaps can exist.
        // Example: view 1000, rect 50..1250, so deltaX = -50.
        if (rect.width() >= viewWidth) {
            if (rect.left > 0) {
                deltaX = -rect.left;
            }
            if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }

        }


        float viewHeight = height;
        if (rect.height() >= viewHeight) {
            if (rect.top > 0) {
                deltaY = -rect.top;
            }
            if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }

        // A narrower image is centred: deltaX equals the view centre minus the rect centre.
        // Example: view 1000, rect 200..600 gives 500 - 600 + 200 = 100, moving it to 300..700.
        if (rect.width() < viewWidth) {
            deltaX = (viewWidth * 0.5f - rect.right) + 0.5f * rect.width();
        }

        if (rect.height() < viewHeight) {
            deltaY = (viewHeight * 0.5f - rect.bottom) + 0.5f * rect.height();
        }

        imageMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * get the magnification
     *
     * @return the horizontal scale of the image matrix
     */
    public final float getScale() {
        Matrix m = imageMatrix;
        float[] values = this.matrixValues;
        m.getValues(values);
        // Only the X scale is read, which matches the Y scale because every postScale here uses
        // equal factors.
        return values[Matrix.MSCALE_X];
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout listener is registered only while the view is attached, and removed on
        // detach.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        // The fit runs once: needsFit is cleared after the first layout that has a drawable.
        if (!needsFit) {
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int vWidth = getWidth();
        int vHeight = getHeight();
        int dWidth = drawable.getIntrinsicWidth();
        int dHeight = drawable.getIntrinsicHeight();

        // The image is only shrunk, never enlarged: the scale stays 1 when the drawable fits both
        // axes. Example: view 1080x1920 and drawable 2160x1080 overflow only in width, so scale =
        // 0.5.
        float scale = 1;
        if (dWidth > vWidth && dHeight <= vHeight) {
            scale = vWidth * 1.0f / dWidth;
        }

        if (dHeight > vHeight && dWidth <= vWidth) {
            scale = vHeight * 1.0f / dHeight;
        }
        if (dWidth > vWidth && dHeight > vHeight) {
            scale = Math.min(vWidth * 1.0f / dWidth, vHeight * 1.0f / dHeight);
        }

        // Set the initial zoom ratio
        minScale = scale;
        Matrix matrix = this.imageMatrix;
        // Picture position
        matrix.postTranslate((vWidth - dWidth) / 2, (vHeight - dHeight) / 2);
        // fit into the view
        matrix.postScale(scale, scale, getWidth() / 2, getHeight() / 2);
        setImageMatrix(matrix);
        needsFit = false;

    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        //The maximum zoom ratio is 4, and the minimum cannot be smaller than the initial zoom ratio
        if ((scale < 4 && scaleFactor > 1.0f) || (scale > minScale && scaleFactor < 1.0f)) {
            if (scaleFactor * scale < minScale) {
                scaleFactor = minScale / scale;
            }
            if (scaleFactor * scale > 4) {
                scaleFactor = 4 / scale;
            }
            Matrix matrix = this.imageMatrix;
            matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            centerImage();
            setImageMatrix(matrix);
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true makes the detector go on delivering onScale calls for this gesture.
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {

    }

    public void setZoomImageViewListener(ZoomImageViewListener listener) {

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        // An event the gesture detector consumes skips scaling and dragging entirely.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        scaleDetector.onTouchEvent(event);

        // The focus is the average of all pointers, so a two-finger pan follows their midpoint.
        int pointerCount = event.getPointerCount();
        float totalX = 0, totalY = 0;
        for (int i = 0; i < pointerCount; i++) {
            totalX += event.getX(i);
            totalY += event.getY(i);
        }
        float avgX = totalX / pointerCount;
        float avgY = totalY / pointerCount;

        // A change in finger count resets the drag base, so adding or lifting a finger does not
        // make the image jump.
        if (pointerCount != lastPointerCount) {
            isDragging = false;
            lastFocusX = avgX;
            lastFocusY = avgY;
        }
        lastPointerCount = pointerCount;

        RectF rectF = getMatrixRectF();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // While the image overflows the view on either axis, the parent is asked not to
                // intercept, so an enclosing scroller cannot take the drag.
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                float moveDisX = Math.abs(event.getX() - downX);
                float moveDisY = Math.abs(event.getY() - downY);

                if (moveDisX < 5 && moveDisY < 5) {

                }
                // Resetting the count makes the next touch set a fresh drag base.
                lastPointerCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                float dx = avgX - lastFocusX;
                float dy = avgY - lastFocusY;

                if (!isDragging) {
                    // The distance is never negative, so the first move event starts dragging.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= 0;
                }

                if (isDragging && getDrawable() != null) {
                    canTranslateVertical = true;
                    canTranslateHorizontal = true;
                    // An axis where the image is smaller than the view is locked, and its delta is
                    // zeroed.
                    if (rectF.width() < getWidth()) {
                        canTranslateHorizontal = false;
                        dx = 0;
                    }

                    if (rectF.height() < getHeight()) {
                        canTranslateVertical = false;
                        dy = 0;
                    }
                    Matrix matrix = this.imageMatrix;
                    matrix.postTranslate(dx, dy);
                    RectF rect = getMatrixRectF();
                    float width = getWidth();
                    float height = getHeight();
                    float deltaX = 0, deltaY = 0;
                    // After the move, edge gaps on the movable axes are closed. Example: view
                    // height 1000 and image top at 20 give deltaY = -20.
                    if (rect.top > 0 && canTranslateVertical) {
                        deltaY = -rect.top;
                    }
                    if (rect.bottom < height && canTranslateVertical) {
                        deltaY = height - rect.bottom;
                    }
                    if (rect.left > 0 && canTranslateHorizontal) {
                        deltaX = -rect.left;
                    }
                    if (rect.right < width && canTranslateHorizontal) {
                        deltaX = width - rect.right;
                    }
                    matrix.postTranslate(deltaX, deltaY);
                    setImageMatrix(matrix);
                }
                // The base is updated on every move, even when no drag was applied.
                lastFocusX = avgX;
                lastFocusY = avgY;

                break;
        }
        return true;
    }
}
