package com.faceunity.fu_ui.widget.camera;

/** Marks the preview's listener; the preview calls it as a CountdownController. */
public interface OnPreViewListener {
}
