// The gallery's zoomable image view: the subsampling library's view plus the animating flag its animation listener clears.
package com.fenvaro.photos.gallery.simple.widget.scaleview;

import android.content.Context;
import android.util.AttributeSet;

public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {
    public boolean animating;
    public float animationValue;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh(boolean load) {
        invalidate();
    }
}
