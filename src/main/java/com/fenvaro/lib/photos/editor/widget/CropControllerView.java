/*
 * setImage and onSizeChanged fit the photo, centred, into 90% of the view as viewRect, then reset
 * the crop frame (cropRegion) to cover it and shrink it to the chosen ratio. onDraw maps the
 * bitmap through the crop state's transform, scales that into viewRect, shades the photo outside
 * the frame and draws the frame with its corner circles. While active, a touch picks a corner,
 * edge or the inside of the frame, each move shifts it by the finger's delta while staying inside
 * viewRect, at least 60 pixels wide and high, and at the ratio; lifting the finger passes
 * cropState to cropListener.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import crop.CropState;
import cropview.CropRegion;
import cropview.RatioType;
import editor.CropListener;
import editor.EditorCanvas;

/**
 * The crop screen's view: the photo turned, flipped and stretched as the crop state says, and a
 * crop frame that is dragged by its corners, edges or middle, kept to the chosen ratio.
 */
public class CropControllerView extends View {
    /**
     * The crop frame in view coordinates, with its rect, corners and edge handles.
     */
    public final CropRegion cropRegion = new CropRegion();
    /** Where the photo is drawn, in view coordinates. */
    public final RectF viewRect = new RectF();
    public RectF resultRect = new RectF();
    public CropState cropState = new CropState(0);
    public EditorCanvas editorCanvas;
    public CropListener cropListener;
    public RatioType ratioType = RatioType.Free;
    /**
     * Touches are ignored until this is set.
     */
    public boolean active;
    public boolean showFrame = true;
    public Bitmap bitmap;
    public int imageWidth;
    public int imageHeight;
    /**
     * Index of the handle being dragged, -1 when no drag is in progress.
     */
    private int dragHandle = -1;
    private final PointF last = new PointF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();

    public CropControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3f);
        shadePaint.setColor(0x99000000);
    }

    public void setImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
        }
        // fitImage must come first, since resetCropRect copies viewRect.
        fitImage();
        resetCropRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
        resetCropRect();
    }

    private void fitImage() {
        // For a 1000x800 view and a 4000x3000 photo: 900x720 room, scale min(0.225, 0.24) = 0.225,
        // so the photo fills 900x675 at (50, 62.5)-(950, 737.5).
        float width = getWidth() * 0.9f;
        float height = getHeight() * 0.9f;
        // Before layout or before an image is set, viewRect keeps its earlier value.
        if (imageWidth <= 0 || imageHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scale = Math.min(width / imageWidth, height / imageHeight);
        float w = imageWidth * scale;
        float h = imageHeight * scale;
        viewRect.set((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f);
    }

    /** The frame back around the whole photo, then fitted to the ratio. */
    public void resetCropRect() {
        cropRegion.set(viewRect);
        fitToRatio();
        invalidate();
    }

    public void setRatioType(RatioType ratioType) {
        this.ratioType = ratioType == null ? RatioType.Free : ratioType;
        cropState.ratio = this.ratioType;
        // A new ratio starts again from the whole photo rather than from the current frame.
        cropRegion.set(viewRect);
        fitToRatio();
        invalidate();
    }

    private float ratioValue() {
        if (ratioType == RatioType.Origin) {
            // Origin uses the photo's own width-to-height ratio; with zero height it gives 0,
            // which fitToRatio treats as no constraint.
            return imageHeight == 0 ? 0f : (float) imageWidth / imageHeight;
        }
        return ratioType.value;
    }

    /** Shrinks the frame about its centre to the ratio, inside the photo. */
    private void fitToRatio() {
        float ratio = ratioValue();
        RectF r = new RectF(cropRegion.rect);
        // A ratio of 0 or less leaves the frame as it is.
        if (ratio <= 0 || r.width() <= 0 || r.height() <= 0) {
            return;
        }
        float w = r.width();
        float h = r.height();
        // A 900x675 frame with ratio 1: 900/675 = 1.33 > 1, so w becomes 675 and a 675x675 square
        // is centred in the old frame.
        if (w / h > ratio) {
            w = h * ratio;
        } else {
            h = w / ratio;
        }
        cropRegion.set(new RectF(r.centerX() - w / 2f, r.centerY() - h / 2f, r.centerX() + w / 2f, r.centerY() + h / 2f));
    }

    public void applyCropState(CropState state) {
        if (state != null) {
            // A null state keeps the current one but still redraws.
            cropState = state;
        }
        invalidate();
    }

    public void updateState(CropState state) {
        applyCropState(state);
    }

    /** false hides the crop frame (the crop is done or dropped). */
    public void setCropState(boolean show) {
        showFrame = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || viewRect.isEmpty()) {
            return;
        }
        // The transform works in bitmap pixels and is then scaled into viewRect; the clip keeps
        // turned or flipped pixels from spilling outside it.
        Matrix matrix = cropState.buildTransform(bitmap.getWidth(), bitmap.getHeight());
        matrix.postScale(viewRect.width() / bitmap.getWidth(), viewRect.height() / bitmap.getHeight());
        matrix.postTranslate(viewRect.left, viewRect.top);
        canvas.save();
        canvas.clipRect(viewRect);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        canvas.restore();
        if (!showFrame) {
            return;
        }
        RectF r = cropRegion.rect;
        // Top and bottom bands span the full width; the left and right bands span only the frame's
        // height, so the four do not overlap.
        canvas.drawRect(viewRect.left, viewRect.top, viewRect.right, r.top, shadePaint);
        canvas.drawRect(viewRect.left, r.bottom, viewRect.right, viewRect.bottom, shadePaint);
        canvas.drawRect(viewRect.left, r.top, r.left, r.bottom, shadePaint);
        canvas.drawRect(r.right, r.top, viewRect.right, r.bottom, shadePaint);
        canvas.drawRect(r, framePaint);
        for (PointF corner : cropRegion.corners) {
            canvas.drawCircle(corner.x, corner.y, 10f, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets touches pass through when the frame is inactive or hidden.
        if (!active || !showFrame) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragHandle = findHandle(x, y);
                last.set(x, y);
                // A down event off every handle is not consumed, so the rest of that gesture is
                // not delivered to this view.
                return dragHandle >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragHandle >= 0) {
                    // Deltas are taken from the previous event, so each move adds only the
                    // distance since the last one.
                    drag(dragHandle, x - last.x, y - last.y);
                    last.set(x, y);
                    invalidate();
                }
                return true;
            // Up, cancel and any other action, a second finger included, end the drag; the
            // listener is told only if a handle was being dragged.
            default:
                if (dragHandle >= 0 && cropListener != null) {
                    cropListener.updateCropState(cropState);
                }
                dragHandle = -1;
                return true;
        }
    }

    /** 0-3 the corners, 4-7 the edges, 8 inside the frame, -1 nothing. */
    private int findHandle(float x, float y) {
        // Corners are checked before edges, so a touch within 48 pixels of both picks the corner.
        float slop = 48f;
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(cropRegion.corners[i].x - x, cropRegion.corners[i].y - y) < slop) {
                return i;
            }
        }
        for (int i = 0; i < 4; i++) {
            if (Math.hypot(cropRegion.edges[i].x - x, cropRegion.edges[i].y - y) < slop) {
                return 4 + i;
            }
        }
        return cropRegion.rect.contains(x, y) ? 8 : -1;
    }

    private void drag(int handle, float dx, float dy) {
        RectF r = new RectF(cropRegion.rect);
        float min = 60f;
        if (handle == 8) {
            // The shift is clamped so the frame stays inside the photo: with r.left at 60,
            // viewRect.left at 50 and dx -30, dx becomes -10.
            dx = Math.max(viewRect.left - r.left, Math.min(viewRect.right - r.right, dx));
            dy = Math.max(viewRect.top - r.top, Math.min(viewRect.bottom - r.bottom, dy));
            r.offset(dx, dy);
            cropRegion.set(r);
            return;
        }
        // Each handle moves the sides it touches: 0 left and top, 1 right and top, 2 right and
        // bottom, 3 left and bottom, 4 top, 5 right, 6 bottom, 7 left.
        boolean left = handle == 0 || handle == 3 || handle == 7;
        boolean right = handle == 1 || handle == 2 || handle == 5;
        boolean top = handle == 0 || handle == 1 || handle == 4;
        boolean bottom = handle == 2 || handle == 3 || handle == 6;
        if (left) {
            // Each moved side stays inside viewRect and at least 60 pixels from the opposite side.
            r.left = Math.max(viewRect.left, Math.min(r.right - min, r.left + dx));
        }
        if (right) {
            r.right = Math.min(viewRect.right, Math.max(r.left + min, r.right + dx));
        }
        if (top) {
            r.top = Math.max(viewRect.top, Math.min(r.bottom - min, r.top + dy));
        }
        if (bottom) {
            r.bottom = Math.min(viewRect.bottom, Math.max(r.top + min, r.bottom + dy));
        }
        float ratio = ratioValue();
        if (ratio > 0) {
            // With a ratio, height follows width: width 300 at ratio 1.5 gives height 200; only
            // top-side handles move the top, all others move the bottom.
            float h = r.width() / ratio;
            if (top && !bottom) {
                r.top = r.bottom - h;
            } else {
                r.bottom = r.top + h;
            }
            // If the ratio-fitted frame would leave the photo vertically, the whole step is
            // dropped and the frame stays where it was.
            if (r.top < viewRect.top || r.bottom > viewRect.bottom) {
                return;
            }
        }
        cropRegion.set(r);
    }
}
