/*
 * Keeps finished strokes in picture coordinates and draws them through displayMatrix as an overlay
 * on the picture, with tool 3 strokes clearing that overlay inside an offscreen layer. One finger
 * builds drawPath in picture space, and finishStroke turns it into a Stroke. Two fingers pan and
 * pinch, which only change the zoom and translation and rebuild the matrix. The same stroke list
 * feeds renderMask, whose two masks go with the picture into nativeApplyFilterPreview, and
 * cropTransparent then trims the result. applyTransform must run after the bitmap or the size
 * changes, which setBitmap and onSizeChanged both do.
 */
package com.fenvaro.cutout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

import callback.CutoutCallback;

/**
 * Cuts a part out of a picture by hand: tool 0 draws a closed outline, 1 paints the part to keep,
 * 2 places a shape, 3 rubs parts out again. Strokes are kept in picture coordinates, so undo and
 * redo just redraw the masks. operateMode is how the result is saved (the caller's save type).
 */
public class BaseCutoutView2 extends View {
    /** One finished stroke: its tool, its path in picture coordinates and its width. */
    public static final class Stroke {
        public final int tool;
        public final Path path;
        /**
         * Width in picture units: the brush size divided by the zoom at the moment the stroke
         * finished. It is 0 for shapes, which are filled.
         */
        public final float width;

        public Stroke(int tool, Path path, float width) {
            this.tool = tool;
            this.path = path;
            this.width = width;
        }
    }

    public final Context context;
    public Bitmap sourceBitmap;
    public Bitmap previewBitmap;
    public Bitmap resultBitmap;
    public int previewResult;
    public boolean previewing;
    public boolean callbackEnabled;
    public boolean pathsReset;
    public int operateMode;
    public int toolMode;
    public String saveDir;
    public String progress;
    public CutoutCallback callback;
    public boolean ready;
    public int taskState;
    public boolean drawMode = true;
    public boolean showPoint;
    public float paintSize = 25f;
    public float offset;
    public float bitmapRatio = 1f;
    /**
     * Strokes added minus strokes undone; setShapePath's removal of an old shape does not lower
     * it.
     */
    public int stepCount;
    public final ArrayList<Stroke> drawPaths = new ArrayList<>();
    /**
     * The same list object as drawPaths, not a copy, so the undo history is exactly the visible
     * strokes.
     */
    public final ArrayList<Stroke> undoStack = drawPaths;
    public final ArrayList<Stroke> redoStack = new ArrayList<>();
    public final Path drawPath = new Path();
    public final Path maskPath = new Path();
    public final Matrix scaleMatrix = new Matrix();
    public float centerX;
    public float centerY;
    public float initialCenterX;
    public float initialCenterY;
    public float translateX;
    public float translateY;
    /**
     * Zoom on top of the fit-to-view scale, kept between 0.5 and 5 by the pinch listener.
     */
    public float scale = 1f;
    protected final Matrix baseMatrix = new Matrix();
    protected final Matrix displayMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float lastFocusX;
    private float lastFocusY;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public BaseCutoutView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        overlayPaint.setColor(0x88FF3366);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors multiply, so two pinches of 1.5 give 2.25. The clamp stops it at 5 and
                // at 0.5.
                scale = Math.max(0.5f, Math.min(5f, scale * detector.getScaleFactor()));
                applyTransform();
                return true;
            }
        });
    }

    public void setCutoutViewListener(CutoutCallback callback) {
        this.callback = callback;
    }

    public void setBitmapRadio(float ratio) {
        bitmapRatio = ratio;
    }

    public void setBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        // Touch is ignored until a non-null bitmap is set, and isPointValid reports this same
        // flag.
        ready = bitmap != null;
        requestLayout();
        // Before the first layout the width is 0, so the fit stays empty until onSizeChanged calls
        // this again.
        applyTransform();
    }

    public void setSaveType(int type) {
        operateMode = type;
    }

    public void setSaveName(String name) {
        saveDir = name;
    }

    public void setPaintSize(int size) {
        paintSize = size;
    }

    public void setDrawMode(boolean drawMode) {
        this.drawMode = drawMode;
    }

    public void setOperateMode(int mode) {
        toolMode = mode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
        invalidate();
    }

    public void setShowPoint(boolean show) {
        showPoint = show;
        invalidate();
    }

    public void setSave(boolean save) {
        callbackEnabled = save;
    }

    public boolean isPointValid() {
        return ready;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setCutoutPreview(boolean preview) {
        previewing = preview;
        invalidate();
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        previewBitmap = bitmap;
        invalidate();
    }

    /** Puts a shape (path data on a 100 x 100 grid) in the middle of the picture as the part to keep. */
    public void setShapePath(Path shape) {
        if (sourceBitmap == null || shape == null) {
            return;
        }
        // For a 1000 x 800 picture, side is 480, so the 100-unit grid scales by 4.8 and lands at
        // (260, 160), centred.
        float side = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight()) * 0.6f;
        Matrix place = new Matrix();
        place.setScale(side / 100f, side / 100f);
        place.postTranslate((sourceBitmap.getWidth() - side) / 2f, (sourceBitmap.getHeight() - side) / 2f);
        Path path = new Path(shape);
        path.transform(place);
        // Removes any earlier shape so only one is kept. Walking backwards keeps the remaining
        // indexes valid while removing.
        for (int i = drawPaths.size() - 1; i >= 0; i--) {
            if (drawPaths.get(i).tool == 2) {
                drawPaths.remove(i);
            }
        }
        addStroke(new Stroke(2, path, 0f));
    }

    /** Ends a stroke still being drawn. */
    public void commitDrawing() {
        if (drawing) {
            finishStroke();
        }
    }

    /** Returns the history state: 1 only redo possible, 2 only undo, 3 neither, 0 both. */
    public int undo() {
        // An empty list makes this a no-op, but it still redraws and returns the state.
        if (!drawPaths.isEmpty()) {
            redoStack.add(drawPaths.remove(drawPaths.size() - 1));
            stepCount--;
        }
        invalidate();
        return historyState();
    }

    public int redo() {
        if (!redoStack.isEmpty()) {
            drawPaths.add(redoStack.remove(redoStack.size() - 1));
            stepCount++;
        }
        invalidate();
        return historyState();
    }

    /**
     * With 2 strokes and nothing undone the state is 2. After one undo it is 0, and after both
     * undos it is 1.
     */
    public int historyState() {
        if (drawPaths.isEmpty()) {
            return redoStack.isEmpty() ? 3 : 1;
        }
        return redoStack.isEmpty() ? 2 : 0;
    }

    private void addStroke(Stroke stroke) {
        drawPaths.add(stroke);
        // A new stroke clears the redo stack, so strokes undone before it can no longer come back.
        redoStack.clear();
        stepCount++;
        pathsReset = false;
        if (callback != null) {
            callback.onHistoryIndexChanged(historyState());
            // Drawing or rubbing asks the caller to clear its shape choice; placing a shape does
            // not.
            if (stroke.tool != 2) {
                callback.resetShapeSelection();
            }
        }
        invalidate();
    }

    /** The kept part as an opaque mask, picture-sized. */
    public Bitmap getDrawBitmap() {
        return renderMask(false);
    }

    /** The rubbed-out part as an opaque mask, picture-sized. */
    public Bitmap getEraserBitmap() {
        return renderMask(true);
    }

    private Bitmap renderMask(boolean eraser) {
        if (sourceBitmap == null) {
            return null;
        }
        // Picture-sized and transparent except where strokes paint black. Strokes are already in
        // picture coordinates, so no matrix is applied.
        Bitmap mask = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Stroke stroke : drawPaths) {
            // The kept mask takes every tool but 3, and the rubber mask takes only tool 3.
            if ((stroke.tool == 3) != eraser) {
                continue;
            }
            // Brush and rubber strokes are stroked at their width. Outlines (closed when finished)
            // and shapes are filled.
            paint.setStyle(stroke.tool == 1 || stroke.tool == 3 ? Paint.Style.STROKE : Paint.Style.FILL);
            paint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, paint);
        }
        return mask;
    }

    /**
     * Keeps the picture's pixels where the kept mask is and the rubber mask is not; the rest turns
     * transparent. Returns 1 when done.
     */
    public int nativeApplyFilterPreview(Bitmap preview, Bitmap draw, Bitmap eraser, int width, int height, int flag) {
        if (preview == null || draw == null) {
            return 0;
        }
        // Works one row at a time, so only three rows of ints are held. width and height must fit
        // inside each bitmap, or getPixels throws.
        int[] pixels = new int[width];
        int[] keep = new int[width];
        int[] rub = new int[width];
        for (int y = 0; y < height; y++) {
            preview.getPixels(pixels, 0, width, 0, y, width, 1);
            draw.getPixels(keep, 0, width, 0, y, width, 1);
            if (eraser != null) {
                eraser.getPixels(rub, 0, width, 0, y, width, 1);
            }
            for (int x = 0; x < width; x++) {
                // In integer steps: a picture alpha of 255 with a kept alpha of 255 and a rubbed
                // alpha of 0 gives 255. A rubbed alpha of 255 gives 0, and a kept alpha of 128
                // gives 128. The colour bits pass through unchanged.
                int alpha = (pixels[x] >>> 24) * (keep[x] >>> 24) / 255 * (255 - (eraser == null ? 0 : rub[x] >>> 24)) / 255;
                pixels[x] = (alpha << 24) | (pixels[x] & 0xFFFFFF);
            }
            // Writes into preview in place, so the caller's bitmap is changed.
            preview.setPixels(pixels, 0, width, 0, y, width, 1);
        }
        return 1;
    }

    /** The smallest part of the bitmap holding all its visible pixels. */
    public Bitmap cropTransparent(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Starting past the edges (left and top) and at -1 (right and bottom) means the first
        // visible pixel sets all four bounds.
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                if ((row[x] >>> 24) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // With no visible pixel at all, the same bitmap comes back rather than a crop.
        if (right < 0) {
            return bitmap;
        }
        // Bounds are inclusive, hence the +1: visible pixels only at x 10 and x 19 give a width of
        // 10.
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1);
    }

    /** Rebuilds the picture-to-view matrix from the fit, the zoom and the move. */
    public void applyTransform() {
        baseMatrix.reset();
        if (sourceBitmap != null && getWidth() > 0 && getHeight() > 0) {
            RectF src = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
            // Fits the whole picture in the view, centred and keeping its aspect: a 2000 x 1000
            // picture in a 1000 x 1000 view scales by 0.5 and sits 250 px down.
            baseMatrix.setRectToRect(src, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        scaleMatrix.reset();
        // Zooms about the view centre, then moves. Both come after the fit, so the translation is
        // in screen pixels.
        scaleMatrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        scaleMatrix.postTranslate(translateX, translateY);
        displayMatrix.set(baseMatrix);
        displayMatrix.postConcat(scaleMatrix);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initialCenterX = centerX = w / 2f;
        initialCenterY = centerY = h / 2f;
        applyTransform();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap == null) {
            return;
        }
        // The preview replaces the whole edit view, with no overlay and no cursor ring.
        if (previewing && previewBitmap != null) {
            canvas.drawBitmap(previewBitmap, displayMatrix, bitmapPaint);
            return;
        }
        canvas.drawBitmap(sourceBitmap, displayMatrix, bitmapPaint);
        canvas.save();
        canvas.concat(displayMatrix);
        // The layer lets CLEAR strokes erase only the overlay drawn in it, not the picture
        // beneath. Its bounds are in picture units because the matrix is already applied.
        int layer = canvas.saveLayer(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight(), null);
        for (Stroke stroke : drawPaths) {
            overlayPaint.setXfermode(stroke.tool == 3 ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            overlayPaint.setStyle(stroke.tool == 1 || stroke.tool == 3 ? Paint.Style.STROKE : Paint.Style.FILL);
            overlayPaint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, overlayPaint);
        }
        overlayPaint.setXfermode(null);
        canvas.restoreToCount(layer);
        strokePaint.setColor(toolMode == 3 ? Color.WHITE : 0xFFFF3366);
        // Widths here are divided by the zoom only, so at zoom 2 a paintSize of 25 draws 12.5
        // picture units, matching the width finishStroke will store.
        strokePaint.setStrokeWidth(toolMode == 0 ? 3f / scale : paintSize / Math.max(0.01f, scale));
        canvas.drawPath(drawPath, strokePaint);
        canvas.restore();
        if (showPoint || drawing) {
            strokePaint.setStrokeWidth(2f);
            // Drawn after restore, so it is in view coordinates. The same offset used in toPicture
            // shifts it, so the ring marks where the stroke lands. When not drawing, it sits at
            // the view centre.
            canvas.drawCircle(drawing ? touchX : getWidth() / 2f, (drawing ? touchY : getHeight() / 2f) + offset, paintSize / 2f, strokePaint);
        }
    }

    private float[] toPicture(float x, float y) {
        Matrix inverse = new Matrix();
        displayMatrix.invert(inverse);
        // Adding offset before inverting makes strokes land offset pixels lower on screen than the
        // finger.
        float[] point = {x, y + offset};
        inverse.mapPoints(point);
        return point;
    }

    private void finishStroke() {
        drawing = false;
        if (!drawPath.isEmpty()) {
            if (toolMode == 0) {
                // Closing the outline makes it a filled area in the mask.
                drawPath.close();
            }
            float width = paintSize / Math.max(0.01f, scale);
            // Copied because drawPath is reset and reused for the next stroke.
            addStroke(new Stroke(toolMode, new Path(drawPath), width));
        }
        drawPath.reset();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ready) {
            return false;
        }
        // The detector sees every event, single-finger ones included, so it can track the start of
        // a pinch.
        scaleDetector.onTouchEvent(event);
        // A second finger drops the stroke in progress without saving it. Panning follows the
        // midpoint of the first two pointers.
        if (event.getPointerCount() > 1) {
            drawing = false;
            drawPath.reset();
            float fx = (event.getX(0) + event.getX(1)) / 2f;
            float fy = (event.getY(0) + event.getY(1)) / 2f;
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                translateX += fx - lastFocusX;
                translateY += fy - lastFocusY;
                applyTransform();
            }
            // Also stored on events other than a move, so the first move after a finger goes down
            // does not jump.
            lastFocusX = fx;
            lastFocusY = fy;
            return true;
        }
        // Shapes come only from setShapePath, so tool 2 and disabled drawing consume touches
        // without drawing.
        if (!drawMode || toolMode == 2) {
            return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        float[] point = toPicture(touchX, touchY);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawing = true;
                // Touching to draw leaves preview mode and shows the edit view again.
                previewing = false;
                drawPath.reset();
                drawPath.moveTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    drawPath.lineTo(point[0], point[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (drawing) {
                    finishStroke();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                drawPath.reset();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
