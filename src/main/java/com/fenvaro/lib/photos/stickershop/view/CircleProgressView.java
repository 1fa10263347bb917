/*
 * Draws a circular download indicator: a translucent white full ring with a white arc over it
 * whose sweep grows with progress.
 */
package com.fenvaro.lib.photos.stickershop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A download ring: a faint full circle with an arc for the progress (0 to 100). */
public class CircleProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100 so the sweep never passes a full circle.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the stroke inside the view's bounds.
        float inset = paint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0x55FFFFFF);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // The arc runs 3.6° per percent from the top, so progress 50 sweeps 180° and ends at the
        // bottom.
        canvas.drawArc(bounds, -90, progress * 3.6f, false, paint);
    }
}
