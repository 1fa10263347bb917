/*
 * Lets the user cut part of a photo out by hand, with an ALPHA_8 mask recording how much of each
 * photo pixel is kept. setBitmap must come first: it copies the photo, makes a fully opaque mask
 * and clears the history. Touch strokes are drawn in view coordinates, mapped back into photo
 * coordinates through the inverse of displayMatrix, and then burned into the mask. After every
 * change, updateLasso rebuilds lassoBitmap, which onDraw shows. undo and redo swap whole mask
 * snapshots between undoList and redoList, moving each stroke's CutoutData record along with its
 * mask.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import callback.CutoutCallback;
import com.fenvaro.cutout.model.CutoutData;
import listener.CutoutViewListener;

/**
 * Cuts a person or object out of a photo by hand. Operate modes: 0 shut (draw round what to
 * keep), 1 eraser, 3 repair (paint back what was erased). The kept part is a mask over the photo;
 * every stroke can be undone. Saving (MaskAsyncTask) writes the cut-out, trimmed, as a PNG.
 */
public class EditorCutoutView extends View {
    public final Context viewContext;
    public final Context appContext;
    public Bitmap sourceBitmap;
    public Bitmap image;
    /** The photo with the mask applied: what is kept, the rest transparent. */
    public Bitmap lassoBitmap;
    public Bitmap cutoutBitmap;
    public Bitmap cacheBitmap;
    public Bitmap previewBitmap;
    public Bitmap aiBitmap;
    public Bitmap resultBitmap;
    public Bitmap overlayBitmap;
    public BitmapDrawable backgroundDrawable;
    public CutoutCallback cutoutCallback;
    public CutoutViewListener listener;
    /**
     * One record per applied stroke, in the order applied; undo moves the last record to
     * redoDataList and redo moves it back.
     */
    public final ArrayList<CutoutData> cutoutDataList = new ArrayList<>();
    /**
     * Copies of the mask taken just before each stroke, newest last.
     */
    public final ArrayList<Bitmap> undoList = new ArrayList<>();
    public final ArrayList<Bitmap> redoList = new ArrayList<>();
    private final ArrayList<CutoutData> redoDataList = new ArrayList<>();
    /**
     * The stroke in progress, in view coordinates; it is cleared after it has been applied.
     */
    public final Path drawPath = new Path();
    public final Path erasePath = new Path();
    /**
     * The user's zoom and pan, composed after the fit scale when fit builds displayMatrix.
     */
    public final Matrix drawMatrix = new Matrix();
    /** Maps the photo into the view. The saved cut-out is drawn with bitmapMatrix, the identity. */
    public final Matrix displayMatrix = new Matrix();
    public final Matrix bitmapMatrix = new Matrix();
    public final Matrix overlayMatrix = new Matrix();
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint overlayPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Canvas pathCanvas;
    public String saveConfig;
    public String savedResult;
    public int saveType;
    /**
     * 0 shut, 1 eraser, 2 blocks touch input in onTouchEvent, and any other value repairs.
     */
    public int operateMode;
    public int actionType;
    public int taskState;
    public int taskStatus;
    /**
     * Counts applied strokes: each stroke and each redo adds one, and each undo takes one away,
     * never going below 0.
     */
    public int stepIndex;
    public int outputWidth;
    public int outputHeight;
    /**
     * Brush diameter in view pixels; applyStroke converts it into photo pixels.
     */
    public float paintSize = 25f;
    public float offset;
    /**
     * Blur radius for edges, in view pixels; only a positive value builds a blur in applyStroke.
     */
    public float gradientWidth;
    /**
     * The view position of the photo's top-left corner, refreshed by every fit.
     */
    public float originX;
    public float originY;
    public float initialOriginX;
    public float initialOriginY;
    public float translateX;
    public float translateY;
    public float zoom = 1f;
    public boolean cutoutReady;
    public boolean drawMode = true;
    public boolean manualMode = true;
    public boolean useAiBitmap;
    public boolean aiApplied;
    public boolean firstDraw = true;
    public boolean isProcessing;
    public boolean lassoPending;
    public boolean showPoint;
    public boolean canOperate = true;
    public boolean save;
    /**
     * Alpha 255 keeps a photo pixel and 0 cuts it; values in between keep it partly, which is how
     * blurred edges come out.
     */
    private Bitmap mask;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] touch = new float[2];

    /**
     * Round caps and joins give brush strokes rounded ends and corners instead of squared ones.
     */
    public EditorCutoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewContext = context;
        appContext = context.getApplicationContext();
        pathPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** The photo to cut; everything is kept until strokes say otherwise. */
    public void setBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // The copy is mutable ARGB_8888, and sourceBitmap and image point at the same copy.
        sourceBitmap = image = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        outputWidth = bitmap.getWidth();
        outputHeight = bitmap.getHeight();
        // The mask must exist before updateLasso runs, because updateLasso draws from it.
        mask = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ALPHA_8);
        // Black on ALPHA_8 means full alpha everywhere, so the whole photo starts out kept.
        mask.eraseColor(Color.BLACK);
        undoList.clear();
        redoList.clear();
        redoDataList.clear();
        cutoutDataList.clear();
        updateLasso();
        fit();
        cutoutReady = true;
        invalidate();
    }

    public void setCutoutParameter(Object parameter) {
    }

    public void setCutoutViewListener(CutoutViewListener listener) {
        this.listener = listener;
        if (listener instanceof CutoutCallback) {
            cutoutCallback = (CutoutCallback) listener;
        }
    }

    public int shapeTitlePosition;
    public int shapePosition;

    public void setShapeTitlePosition(int position) {
        shapeTitlePosition = position;
    }

    public void setShapePosition(int position) {
        shapePosition = position;
    }

    public void setSaveType(int type) {
        saveType = type;
    }

    public void setSaveName(String name) {
        saveConfig = name;
    }

    public void setPaintSize(float size) {
        paintSize = size;
    }

    public void setDrawMode(boolean drawMode) {
        this.drawMode = drawMode;
    }

    public void setOperateMode(int mode) {
        operateMode = mode;
    }

    public void setUseAi(boolean useAi) {
        useAiBitmap = useAi;
    }

    public void setShowPoint(boolean show) {
        showPoint = show;
        invalidate();
    }

    /** How far above the finger the brush works, in pixels (negative is above). */
    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setGradientWidth(int width) {
        gradientWidth = width;
    }

    public void setScale(float scale) {
        zoom = scale;
    }

    public void setCanOperate(boolean canOperate) {
        this.canOperate = canOperate;
    }

    /** Saving: the next MaskAsyncTask writes the trimmed cut-out and reports its path. */
    public void setSave(boolean save) {
        this.save = save;
        // 3 while saving, otherwise 0.
        actionType = save ? 3 : 0;
        // Guarantees at least one record. The record has type 0, so getLassoCount counts it as a
        // lasso.
        if (cutoutDataList.isEmpty()) {
            cutoutDataList.add(new CutoutData(0, new Path(), 0f, 0f));
        }
    }

    public void applyTransform() {
        // Scales about the view centre and then pans. fit then rebuilds displayMatrix so that the
        // change is visible.
        drawMatrix.setScale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
        drawMatrix.postTranslate(translateX, translateY);
        fit();
        invalidate();
    }

    /** Back to the whole photo, no strokes. */
    public void reset() {
        if (sourceBitmap != null) {
            // setBitmap copies sourceBitmap again and makes a new opaque mask, so every stroke is
            // lost. firstDraw stays false, so initialOriginX and initialOriginY keep their first
            // values.
            setBitmap(sourceBitmap);
        }
    }

    /** Shows the photo over a white (true) or the tiled (false) background. */
    public void updateBackground(Object background, boolean white) {
        // A white background is set when white is requested or when there is no drawable;
        // otherwise onDraw paints backgroundDrawable.
        if (white || backgroundDrawable == null) {
            setBackgroundColor(Color.WHITE);
        }
        invalidate();
    }

    public void loadSavedImage(String path, boolean white) {
        Bitmap saved = path == null ? null : BitmapFactory.decodeFile(path);
        // A null path or a file that fails to decode leaves any earlier preview in place.
        if (saved != null) {
            // onDraw shows previewBitmap instead of lassoBitmap from now on.
            previewBitmap = saved;
        }
        updateBackground(null, white);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        // Without a photo or a laid-out size there is nothing to fit. onSizeChanged calls fit
        // again once a size exists.
        if (sourceBitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fits the photo inside the view and centres it. For example, a 2000×1000 photo in a
        // 1080×1920 view gets scale 0.54, is drawn at 1080×540, and is shifted down by
        // (1920−540)/2 = 690.
        float scale = Math.min((float) getWidth() / sourceBitmap.getWidth(), (float) getHeight() / sourceBitmap.getHeight());
        displayMatrix.setScale(scale, scale);
        displayMatrix.postTranslate((getWidth() - sourceBitmap.getWidth() * scale) / 2f, (getHeight() - sourceBitmap.getHeight() * scale) / 2f);
        // postConcat applies drawMatrix after the fit, so zoom and pan act in view coordinates.
        displayMatrix.postConcat(drawMatrix);
        float[] origin = {0f, 0f};
        displayMatrix.mapPoints(origin);
        originX = origin[0];
        originY = origin[1];
        // Only the first successful fit records the initial origin.
        if (firstDraw) {
            initialOriginX = originX;
            initialOriginY = originY;
            firstDraw = false;
        }
    }

    /** Rebuilds lassoBitmap from the photo and the mask. */
    private void updateLasso() {
        Bitmap result = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // Only the mask's alpha matters here; SRC_IN then keeps each photo pixel in proportion to
        // that alpha.
        canvas.drawBitmap(mask, 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        // A new bitmap is allocated on every call, and cutoutBitmap is the same object as
        // lassoBitmap.
        lassoBitmap = cutoutBitmap = result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            backgroundDrawable.draw(canvas);
        }
        // A loaded saved image takes the place of the live cut-out.
        Bitmap shown = previewBitmap != null ? previewBitmap : lassoBitmap;
        if (shown != null) {
            canvas.setDrawFilter(drawFilter);
            canvas.drawBitmap(shown, displayMatrix, bitmapPaint);
        }
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(3f);
        line.setColor(Color.WHITE);
        // The unfinished stroke is drawn in view coordinates, so it needs no matrix.
        canvas.drawPath(drawPath, line);
        if (showPoint) {
            // The brush preview is a circle of diameter paintSize at the view centre.
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, paintSize / 2f, line);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views. Mode 2, a missing photo, or either
        // switch being off turns drawing off.
        if (!canOperate || !drawMode || sourceBitmap == null || operateMode == 2) {
            return false;
        }
        float x = event.getX();
        // The brush point is shifted by offset, so the finger does not cover it.
        float y = event.getY() + offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawPath.reset();
                drawPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                drawPath.lineTo(x, y);
                invalidate();
                break;
            // The stroke reaches the mask only on lift.
            case MotionEvent.ACTION_UP:
                drawPath.lineTo(x, y);
                applyStroke();
                drawPath.reset();
                invalidate();
                break;
            default:
                // Cancel and other actions throw the stroke away without touching the mask.
                drawPath.reset();
                break;
        }
        // Consuming ACTION_DOWN is what makes the later MOVE and UP events arrive.
        return true;
    }

    /** Applies the path just drawn to the mask, in photo coordinates. */
    private void applyStroke() {
        Matrix toBitmap = new Matrix();
        // The inverse maps view points back into photo pixels.
        displayMatrix.invert(toBitmap);
        Path path = new Path(drawPath);
        path.transform(toBitmap);
        // mapRadius gives the view-to-photo length factor. For example, a photo shown at scale
        // 0.54 gives about 1.85, so a 25 px brush is about 46 photo px wide.
        float scale = toBitmap.mapRadius(1f);
        // The snapshot is taken before drawing so that undo can restore the exact earlier mask. A
        // new stroke makes the redo history meaningless, so it is cleared.
        undoList.add(mask.copy(Bitmap.Config.ALPHA_8, true));
        redoList.clear();
        redoDataList.clear();
        Canvas canvas = new Canvas(mask);
        maskPaint.setXfermode(null);
        // The blur is set on maskPaint, so only eraser and repair strokes get it; the shut branch
        // draws with its own paints.
        maskPaint.setMaskFilter(gradientWidth > 0 ? new android.graphics.BlurMaskFilter(gradientWidth * scale, android.graphics.BlurMaskFilter.Blur.NORMAL) : null);
        if (operateMode == 0) {
            // Shut: only what lies inside the closed path is kept.
            path.close();
            Bitmap inside = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            // An opaque fill of the closed path marks what lies inside it.
            new Canvas(inside).drawPath(path, fill);
            Paint keep = new Paint();
            // DST_IN keeps mask alpha only where the fill is opaque, so each lasso narrows what
            // earlier strokes kept and never adds to it.
            keep.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawBitmap(inside, 0, 0, keep);
            cutoutDataList.add(new CutoutData(0, path, 0f, gradientWidth));
        } else {
            maskPaint.setStyle(Paint.Style.STROKE);
            maskPaint.setStrokeWidth(paintSize * scale);
            boolean erase = operateMode == 1;
            maskPaint.setColor(Color.BLACK);
            // CLEAR zeroes the alpha along the stroke (eraser). Without a mode, opaque black
            // restores the alpha (repair).
            maskPaint.setXfermode(erase ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
            canvas.drawPath(path, maskPaint);
            // Type 1 marks an eraser stroke and 2 a repair stroke, with the width stored in photo
            // pixels.
            cutoutDataList.add(new CutoutData(erase ? 1 : 2, path, paintSize * scale, gradientWidth));
        }
        stepIndex++;
        updateLasso();
        if (listener != null) {
            // After the first stroke there is an undo snapshot and no redo, so this reports 2.
            listener.onStepChanged(undoState());
        }
    }

    /** Returns 2 when only undo is left, 1 when only redo, 3 when neither, 0 when both. */
    public int undo() {
        if (!undoList.isEmpty()) {
            redoList.add(mask);
            mask = undoList.remove(undoList.size() - 1);
            // A null is added when there is no record, so redoDataList grows in step with
            // redoList.
            redoDataList.add(cutoutDataList.isEmpty() ? null : cutoutDataList.remove(cutoutDataList.size() - 1));
            stepIndex = Math.max(0, stepIndex - 1);
            updateLasso();
        }
        return undoState();
    }

    public int redo() {
        if (!redoList.isEmpty()) {
            undoList.add(mask);
            mask = redoList.remove(redoList.size() - 1);
            CutoutData data = redoDataList.isEmpty() ? null : redoDataList.remove(redoDataList.size() - 1);
            if (data != null) {
                // Null placeholders are dropped, so cutoutDataList only ever regains real records.
                cutoutDataList.add(data);
            }
            stepIndex++;
            updateLasso();
        }
        return undoState();
    }

    private int undoState() {
        boolean canUndo = !undoList.isEmpty();
        boolean canRedo = !redoList.isEmpty();
        // For example, after one stroke and one undo, only redo is left, so the result is 1.
        return canUndo && canRedo ? 0 : canUndo ? 2 : canRedo ? 1 : 3;
    }

    /** A copy of the mask: 1 as it is, 2 the whole photo kept. */
    public Bitmap createMaskBitmap(int kind) {
        // Opaque black in an ARGB bitmap stands for a mask that keeps everything. It is also
        // returned when no photo has been set.
        if (kind == 2 || mask == null) {
            Bitmap full = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
            full.eraseColor(Color.BLACK);
            return full;
        }
        return mask.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static int getLassoCount(EditorCutoutView view) {
        int count = 0;
        for (CutoutData data : view.cutoutDataList) {
            // Type 0 marks shut records, including the empty one that setSave may add.
            if (data.type == 0) {
                count++;
            }
        }
        return count;
    }

    /** Keeps the source's pixels where the mask is opaque, writing them into the mask bitmap. */
    public int nativeLasso(Bitmap source, Bitmap mask, int width, int height) {
        // Returns 1 without drawing when either bitmap is missing or the mask cannot be drawn
        // into, and 0 after drawing.
        if (source == null || mask == null || !mask.isMutable()) {
            return 1;
        }
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source is scaled into the width×height rectangle; SRC_IN keeps it only where the
        // mask already has alpha.
        new Canvas(mask).drawBitmap(source, null, new Rect(0, 0, width, height), paint);
        return 0;
    }

    /** No segmentation model runs here: the photo stays whole. */
    public int nativeApplyAiMask(Bitmap source, Bitmap ai, int width, int height) {
        aiBitmap = null;
        useAiBitmap = false;
        return 0;
    }

    public int saveCanvasLayer(Canvas canvas) {
        // Null bounds make the offscreen layer cover the whole canvas. The returned save count can
        // be passed to restoreToCount.
        return canvas.saveLayer(null, null);
    }

    public static Bitmap applyCutout(EditorCutoutView view, Bitmap bitmap) {
        return bitmap;
    }

    /** The cut-out trimmed to its visible pixels. */
    public Bitmap extractCutout(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Reads every pixel into one int array of width × height entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Any pixel that is not fully transparent widens the bounding box.
                if (Color.alpha(pixels[y * width + x]) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        // right stays at −1 only when every pixel is transparent; the bitmap is then returned
        // uncropped.
        if (right < 0) {
            return bitmap;
        }
        // right and bottom are inclusive, so one is added to each. For example, visible pixels at
        // x 1–2 on row 1 give a 2×1 crop at (1, 1).
        RectF bounds = new RectF(left, top, right + 1, bottom + 1);
        return Bitmap.createBitmap(bitmap, (int) bounds.left, (int) bounds.top, (int) bounds.width(), (int) bounds.height());
    }
}
