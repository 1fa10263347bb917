package com.fenvaro.cutout.view;

import android.content.Context;
import android.util.AttributeSet;

/** The cut-out view of the custom sticker screen. */
public class CutoutView2 extends BaseCutoutView2 {
    public CutoutView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
