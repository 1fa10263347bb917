// Stand-in for GestureViews' circle-cropping gesture image view (library not on the classpath).
package com.alexvasilkov.gestures.commons.circle;

import android.content.Context;
import android.widget.ImageView;

public class CircleGestureImageView extends ImageView {
    public CircleGestureImageView(Context context) {
        super(context);
    }
}
