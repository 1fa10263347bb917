package com.fenvaro.cutout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import callback.ShapeCallback;

/** Cuts a shape out of a picture: the shape is moved and pinched over the picture, then cut. */
public class ShapeView extends View {
    public final Context context;
    public Bitmap sourceBitmap;
    public final Matrix bitmapMatrix = new Matrix();
    public Bitmap cutoutBitmap;
    public int cutoutResult;
    public int taskState;
    public final RectF shapeRect = new RectF();
    public String shapeBitmap;
    public String saveDir;
    public ShapeCallback callback;
    private Path shape;
    private final Path placed = new Path();
    private final Matrix shapeMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4f);
        outlinePaint.setColor(Color.WHITE);
        outlinePaint.setPathEffect(new DashPathEffect(new float[]{12f, 8f}, 0f));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                shapeMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), shapeRect.centerX(), shapeRect.centerY());
                updateShape();
                return true;
            }
        });
    }

    public void setShapeViewListener(ShapeCallback callback) {
        this.callback = callback;
    }

    public void setSaveName(String name) {
        saveDir = name;
    }

    public void setBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
        fitBitmap();
    }

    /** A shape from path data on a 100 x 100 grid, placed in the middle of the picture. */
    public void setShapePath(Path path) {
        shape = path;
        RectF picture = pictureRect();
        float side = Math.min(picture.width(), picture.height()) * 0.6f;
        shapeMatrix.setScale(side / 100f, side / 100f);
        shapeMatrix.postTranslate(picture.centerX() - side / 2f, picture.centerY() - side / 2f);
        updateShape();
    }

    /** The shape's bounds on screen, or null before a shape is chosen. */
    public RectF getShapeItem() {
        return shape == null ? null : new RectF(shapeRect);
    }

    /** A view-sized mask with the placed shape filled. */
    public Bitmap getDrawBitmap() {
        Bitmap mask = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        new Canvas(mask).drawPath(placed, paint);
        return mask;
    }

    /** Writes into mask the picture's pixels where the mask is set; the rest stays transparent. Returns 1. */
    public int nativeCutoutShape(Bitmap picture, Bitmap mask, int width, int height) {
        if (picture == null || mask == null) {
            return 0;
        }
        int[] pixels = new int[width];
        int[] keep = new int[width];
        for (int y = 0; y < height; y++) {
            picture.getPixels(pixels, 0, width, 0, y, width, 1);
            mask.getPixels(keep, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int alpha = (pixels[x] >>> 24) * (keep[x] >>> 24) / 255;
                keep[x] = (alpha << 24) | (pixels[x] & 0xFFFFFF);
            }
            mask.setPixels(keep, 0, width, 0, y, width, 1);
        }
        return 1;
    }

    private RectF pictureRect() {
        RectF rect = new RectF();
        if (sourceBitmap != null) {
            bitmapMatrix.mapRect(rect, new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()));
        } else {
            rect.set(0, 0, getWidth(), getHeight());
        }
        return rect;
    }

    private void fitBitmap() {
        bitmapMatrix.reset();
        if (sourceBitmap != null && getWidth() > 0) {
            bitmapMatrix.setRectToRect(new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        if (shape != null) {
            setShapePath(shape);
        }
        invalidate();
    }

    private void updateShape() {
        placed.reset();
        if (shape != null) {
            shape.transform(shapeMatrix, placed);
            placed.computeBounds(shapeRect, true);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, bitmapMatrix, bitmapPaint);
        }
        canvas.drawPath(placed, outlinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() == 1) {
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                shapeMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                updateShape();
            }
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getPointerCount() == 2) {
            int stay = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(stay);
            lastY = event.getY(stay);
        }
        return true;
    }
}
