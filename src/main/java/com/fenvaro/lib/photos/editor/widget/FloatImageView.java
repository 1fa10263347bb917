/*
 * Draws its bitmap through drawMatrix, so moving or scaling the picture only needs a matrix change
 * followed by a redraw.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/** Draws a bitmap through drawMatrix; the picture a dragged collage cell shows. */
public class FloatImageView extends View {
    public Bitmap bitmap;
    public RectF bounds = new RectF();
    public final Matrix drawMatrix = new Matrix();
    public float scaleRatio = 1f;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);

    public FloatImageView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Null and recycled bitmaps are skipped, because drawing a recycled bitmap throws.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, drawMatrix, paint);
        }
    }
}
