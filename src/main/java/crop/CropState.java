package crop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import app.editor.transform.FlipDirection;
import cropview.RatioType;

/**
 * One crop: the crop rectangle inside the image frame (both in the same coordinates, the unit
 * square by default), plus straightening in degrees, flip and stretch in percent.
 */
public final class CropState {
    public static final RectF DEFAULT_RECT = new RectF(0f, 0f, 1f, 1f);

    public RectF srcRect = new RectF(DEFAULT_RECT);
    public RectF cropRect = new RectF(DEFAULT_RECT);
    public FlipDirection flip = FlipDirection.NONE;
    public ScaleMode scaleMode = ScaleMode.ZERO;
    public RatioType ratio = RatioType.Free;
    public float rotation;
    public int xStretch;
    public int yStretch;
    public RectF outputRect;
    /** Image size in pixels, used when a caller has none to pass. */
    public int width;
    public int height;

    public CropState(int rotation) {
        this.rotation = rotation;
    }

    public void initRects(RectF src, RectF crop) {
        applyRects(src, crop);
    }

    public void setFlip(FlipDirection flip) {
        this.flip = flip == null ? FlipDirection.NONE : flip;
    }

    /** Takes the two rects in either order: the one holding the other is the image frame. */
    public void applyRects(RectF a, RectF b) {
        if (a == null || b == null) {
            return;
        }
        boolean aHoldsB = a.left <= b.left + 0.5f && a.top <= b.top + 0.5f && a.right >= b.right - 0.5f && a.bottom >= b.bottom - 0.5f;
        RectF src = aHoldsB ? a : b;
        RectF crop = aHoldsB ? b : a;
        srcRect = new RectF(src);
        cropRect = new RectF(crop);
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The crop in pixels of a width by height image, kept inside the image. */
    public RectF computeCropRect(int width, int height) {
        if (width <= 0 || height <= 0) {
            width = this.width;
            height = this.height;
        }
        if (srcRect == null || cropRect == null || srcRect.width() <= 0 || srcRect.height() <= 0) {
            return new RectF(0, 0, width, height);
        }
        float left = (cropRect.left - srcRect.left) / srcRect.width() * width;
        float top = (cropRect.top - srcRect.top) / srcRect.height() * height;
        float right = (cropRect.right - srcRect.left) / srcRect.width() * width;
        float bottom = (cropRect.bottom - srcRect.top) / srcRect.height() * height;
        RectF rect = new RectF(Math.max(0, left), Math.max(0, top), Math.min(width, right), Math.min(height, bottom));
        if (rect.width() < 1 || rect.height() < 1) {
            rect.set(0, 0, width, height);
        }
        return rect;
    }

    /**
     * Flip, stretch and straighten about the centre of a width by height image. Straightening
     * scales up so the turned image still covers the whole frame.
     */
    public Matrix buildTransform(int width, int height) {
        Matrix matrix = new Matrix();
        float cx = width / 2f;
        float cy = height / 2f;
        float sx = 1f + xStretch / 100f;
        float sy = 1f + yStretch / 100f;
        if (flip != null && flip.flipsHorizontally()) {
            sx = -sx;
        }
        if (flip != null && flip.flipsVertically()) {
            sy = -sy;
        }
        matrix.postScale(sx, sy, cx, cy);
        if (rotation != 0f && width > 0 && height > 0) {
            double rad = Math.toRadians(rotation);
            float cos = (float) Math.abs(Math.cos(rad));
            float sin = (float) Math.abs(Math.sin(rad));
            float fill = Math.max((width * cos + height * sin) / width, (width * sin + height * cos) / height);
            matrix.postRotate(rotation, cx, cy);
            matrix.postScale(fill, fill, cx, cy);
        }
        return matrix;
    }

    /** The transform followed by a shift that puts the crop's corner at the origin. */
    public Matrix computeMatrix(int width, int height) {
        Matrix matrix = buildTransform(width, height);
        RectF crop = computeCropRect(width, height);
        matrix.postTranslate(-crop.left, -crop.top);
        return matrix;
    }

    public boolean hasChanges() {
        if (rotation != 0f || xStretch != 0 || yStretch != 0 || (flip != null && flip != FlipDirection.NONE)) {
            return true;
        }
        RectF crop = computeCropRect(1000, 1000);
        return crop.left > 1 || crop.top > 1 || crop.right < 999 || crop.bottom < 999;
    }

    /** Applies this crop to a bitmap and returns a new one. */
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        RectF crop = computeCropRect(width, height);
        int outWidth = Math.max(1, Math.round(crop.width()));
        int outHeight = Math.max(1, Math.round(crop.height()));
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, computeMatrix(width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
