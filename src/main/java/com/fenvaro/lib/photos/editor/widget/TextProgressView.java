/*
 * Maps progress between 0 and max to a thumb position along a horizontal track, and maps touches
 * back to a value. Setters clamp and invalidate. onTouchEvent turns each touch's x into a value,
 * reports changes through the listener and calls onApply when the finger lifts.
 */
package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A slider from 0 to max, drawn as a track with its filled part and a round thumb. */
public class TextProgressView extends View {
    private int max = 100;
    private int progress;
    private EditorListener listener;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TextProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.LTGRAY);
        bgPaint.setStrokeWidth(6f);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.BLACK);
        progressPaint.setStrokeWidth(6f);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.BLACK);
    }

    public void setSeekBarProgressClickListener(EditorListener listener) {
        this.listener = listener;
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        // Re-applying setProgress clamps an old progress to the new max, so max 50 with progress
        // 80 gives 50.
        setProgress(progress);
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setThumbColor(int color) {
        thumbPaint.setColor(color);
        invalidate();
    }

    /**
     * Half the height, capped at 18 px. Both onDraw and onTouchEvent inset the track ends by it so
     * the thumb never overhangs the padding.
     */
    private float radius() {
        return Math.min(getHeight() / 2f, 18f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        float y = getHeight() / 2f;
        // For example, with left 18, right 218 and max 100, a progress of 25 puts the thumb at x
        // 68.
        float x = left + (right - left) * progress / max;
        canvas.drawLine(left, y, right, y, bgPaint);
        canvas.drawLine(left, y, x, y, progressPaint);
        canvas.drawCircle(x, y, r, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets a disabled slider's touches go to its parent.
        if (!isEnabled()) {
            return false;
        }
        float r = radius();
        float left = getPaddingLeft() + r;
        float right = getWidth() - getPaddingRight() - r;
        // When padding and thumb leave no track, the touch is consumed but changes nothing, which
        // also avoids dividing by zero.
        if (right <= left) {
            return true;
        }
        // For example, with left 18, right 218 and max 100, a touch at x 120 gives round(0.51 ×
        // 100) = 51. Touches beyond the track clamp to 0 or max.
        int value = Math.round((event.getX() - left) / (right - left) * max);
        value = Math.max(0, Math.min(max, value));
        // The listener hears only real changes, so moving within one value sends nothing.
        if (value != progress) {
            setProgress(value);
            if (listener != null) {
                listener.onProgressChanged2(this, value);
            }
        }
        // onApply fires on every lift, even when the value did not change.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            listener.onApply();
        }
        return true;
    }
}
