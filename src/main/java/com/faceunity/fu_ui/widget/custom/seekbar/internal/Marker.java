package com.faceunity.fu_ui.widget.custom.seekbar.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The seek bar's value bubble: shows the value text on the bar's colour. */
public final class Marker extends TextView {
    public Marker(Context context, AttributeSet attrs, int defStyleAttr, String maxValue, int thumbSize, int color) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setMinWidth(thumbSize);
        setText(maxValue);
        setBackgroundColor(color);
    }
}
