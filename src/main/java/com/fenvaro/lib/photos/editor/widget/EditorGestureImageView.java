package com.fenvaro.lib.photos.editor.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The editor's zoomable picture: ZoomGestureListener kind 1 and ZoomAnimationRunnable mode 0 drive it. */
public class EditorGestureImageView extends ZoomImageView {

    public EditorGestureImageView(Context context) {
        super(context);
    }

    public EditorGestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
