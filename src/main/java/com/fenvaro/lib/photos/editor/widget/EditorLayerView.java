/*
 * Draws one layer's thumbnail. The background bitmap is scaled to fit the view and centred; when
 * there is no bitmap, a Drawable in drawable is stretched over the whole view.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** The preview of one layer in the layers list: its picture fitted into the row. */
public class EditorLayerView extends View {
    public Bitmap backgroundBitmap;
    public Object drawable;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public EditorLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateLayer() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF area = new RectF(0, 0, getWidth(), getHeight());
        if (backgroundBitmap != null) {
            Matrix fit = new Matrix();
            // CENTER keeps the aspect ratio. For example, a 400×200 bitmap in a 100×100 row is
            // drawn at 100×50, starting at y 25.
            fit.setRectToRect(new RectF(0, 0, backgroundBitmap.getWidth(), backgroundBitmap.getHeight()), area, Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(backgroundBitmap, fit, paint);
        } else if (drawable instanceof Drawable) {
            ((Drawable) drawable).setBounds(0, 0, getWidth(), getHeight());
            ((Drawable) drawable).draw(canvas);
        }
    }
}
