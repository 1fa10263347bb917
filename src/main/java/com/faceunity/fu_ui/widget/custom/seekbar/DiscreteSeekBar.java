package com.faceunity.fu_ui.widget.custom.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

/** A 0..100 seek bar that also marks one point of its track (the default value, as a 0..1 fraction). */
public class DiscreteSeekBar extends AppCompatSeekBar {
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float outstandingPointPosition = -1f;
    private e_2 listener;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.seekBarStyle);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
        pointPaint.setColor(0xFFFFFFFF);
    }

    public float getOutstandingPointPosition() {
        return outstandingPointPosition;
    }

    public void setOutstandingPointPosition(float position) {
        outstandingPointPosition = position;
        invalidate();
    }

    public void setOnProgressChangeListener(e_2 progressListener) {
        listener = progressListener;
        setOnSeekBarChangeListener(progressListener == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(DiscreteSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(DiscreteSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(DiscreteSeekBar.this);
            }
        });
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (outstandingPointPosition >= 0f && outstandingPointPosition <= 1f) {
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float x = getPaddingLeft() + width * outstandingPointPosition;
            canvas.drawCircle(x, getHeight() / 2f, getHeight() / 10f, pointPaint);
        }
    }
}
