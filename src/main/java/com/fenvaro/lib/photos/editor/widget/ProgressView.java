/*
 * Draws a tool button as a tinted circle, a progress ring and an optional centred icon. Every
 * setter stores its value and calls invalidate, so onDraw rereads all state on the next frame and
 * setters may come in any order. Progress is signed, and its sign picks both the ring colour and
 * the sweep direction.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.editor.ui.EditorMode;

/** A round tool icon with a ring showing how far its value is set. */
public class ProgressView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private Drawable icon;
    private int progressColor = Color.WHITE;
    private int reverseColor = Color.GRAY;
    private int iconColor;
    private boolean selected;
    private int max = 100;
    private int progress;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(0x33000000);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The 4 dp stroke, in pixels, also sets the ring's inset and the circle's radius in
        // onDraw.
        ringPaint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
    }

    public void setCircleBgColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setReverseProgressColor(int color) {
        reverseColor = color;
        invalidate();
    }

    public void setStyleIconColor(int color) {
        iconColor = color;
        invalidate();
    }

    public void setTypeStyle(EditorMode mode) {
        progressColor = mode == EditorMode.DEFAULT ? Color.WHITE : Color.BLACK;
        invalidate();
    }

    public void setSelect(boolean select) {
        selected = select;
        invalidate();
    }

    public void setResource(int resId) {
        icon = resId == 0 ? null : ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setMaxValue(int max) {
        // Clamped to at least 1 because onDraw divides by max, so 0 or a negative max becomes 1.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgressValue(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // The oval is inset by half the stroke so the stroke stays inside the square. Size is the
        // shorter side, so a non-square view draws in its top-left square.
        ring.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        canvas.drawCircle(size / 2, size / 2, size / 2 - stroke, circlePaint);
        if (progress != 0) {
            ringPaint.setColor(progress > 0 ? progressColor : reverseColor);
            // Starts at -90°, the top. For example, max 100 with progress -25 sweeps -90°, a
            // quarter turn counter-clockwise in reverseColor. A value past ±max draws the full
            // ring.
            canvas.drawArc(ring, -90f, 360f * progress / max, false, ringPaint);
        }
        if (icon != null) {
            // The quarter-side inset makes the icon fill the middle half. An iconColor of 0
            // applies no tint.
            int inset = (int) (size / 4);
            icon.setBounds(inset, inset, (int) size - inset, (int) size - inset);
            if (iconColor != 0) {
                icon.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
            }
            icon.draw(canvas);
        }
    }
}
