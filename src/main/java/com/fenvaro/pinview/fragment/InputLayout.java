package com.fenvaro.pinview.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/** A PIN entry row: its input field, which the clear button (ClickActionListener kind 19) empties. */
public class InputLayout extends FrameLayout {
    public EditText inputView;

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
