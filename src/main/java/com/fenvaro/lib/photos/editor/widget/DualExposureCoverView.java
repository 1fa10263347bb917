/*
 * Image view that draws exactly as AppCompatImageView does, since its onDraw only calls the
 * superclass.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import sweet.selfie.beauty.camera.ar.R;

public class DualExposureCoverView extends AppCompatImageView {
    /**
     * The one- and two-argument constructors pass null attributes and style 0 down, so all
     * construction runs through the three-argument constructor.
     */
    public DualExposureCoverView(Context context) {
        this(context, (AttributeSet) null);
    }

    public DualExposureCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DualExposureCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new RectF();
        Paint paint = new Paint(1);
        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);
        paint.setXfermode(xfermode);
        paint.setAntiAlias(true);
        BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_replace_picture);
    }

    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
