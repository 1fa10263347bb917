package com.fenvaro.cutout.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/** The pattern shown behind a cut-out, over the picture's area. */
public class CutoutBgView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private float ratio = 1f;

    public CutoutBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmapRadio(float ratio) {
        this.ratio = ratio;
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setCutoutBackgroundBitmap(Bitmap background) {
        paint.setShader(background == null ? null : new BitmapShader(background, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint.getShader() == null) {
            return;
        }
        RectF area = new RectF(0, 0, getWidth(), getHeight());
        if (bitmap != null) {
            Matrix fit = new Matrix();
            fit.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), area, Matrix.ScaleToFit.CENTER);
            fit.mapRect(area, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
        } else if (ratio > 0) {
            float height = Math.min(getHeight(), getWidth() / ratio);
            area.set(0, (getHeight() - height) / 2f, getWidth(), (getHeight() + height) / 2f);
        }
        canvas.drawRect(area, paint);
    }
}
