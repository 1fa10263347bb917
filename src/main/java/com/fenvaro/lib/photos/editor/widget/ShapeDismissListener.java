package com.fenvaro.lib.photos.editor.widget;

/** Told when a dragged cell's floating picture has gone. */
public interface ShapeDismissListener {
}
