package com.fenvaro.lib.photos.editor.widget;

/** The curves panel, as its curve view knows it. */
public interface OnCurveUpdateListener {
}
