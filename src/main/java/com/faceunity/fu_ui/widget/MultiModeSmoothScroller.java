package com.faceunity.fu_ui.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.carousel.CarouselSnapHelper;

/**
 * Smooth scroller shared by several layout managers; {@code mode} selects the behaviour:
 * 0 centres the target view, 1 scrolls a carousel, 2 scrolls at 100 ms per inch.
 */
public final class MultiModeSmoothScroller extends LinearSmoothScroller {
    public final RecyclerView.LayoutManager layoutManager;
    public final int mode;

    /**
     * Mode values follow the class comment; any other value falls back to the LinearSmoothScroller
     * behaviour in every override.
     */
    public MultiModeSmoothScroller(RecyclerView.LayoutManager layoutManager, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.layoutManager = layoutManager;
    }

    /**
     * Always mode 0, so the cast to CenterLayoutManager in calculateDtToFit holds for scrollers
     * built here.
     */
    public MultiModeSmoothScroller(CenterLayoutManager layoutManager, Context context) {
        super(context);
        this.mode = 0;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (mode) {
            case 0:
                // Mode 0 needs a CenterLayoutManager; any other layout manager passed with mode 0 fails this
                // cast.
                CenterLayoutManager layoutManager = (CenterLayoutManager)this.layoutManager;
                // Moves the view's centre onto the box centre, shifted back by scrollOffset.
                // Example: box 0..1000, view 200..400, scrollOffset 0 gives 500 - 300 = 200.
                // Integer halving drops odd pixels.
                return (boxEnd - boxStart) / 2 + boxStart - layoutManager.getScrollOffset() - ((viewEnd - viewStart) / 2 + viewStart);
            default:
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }

    @Override
    public final int calculateDxToMakeVisible(View view, int snapPreference) {
        switch (mode) {
            case 1:
                CarouselLayoutManager layoutManager = (CarouselLayoutManager)this.layoutManager;
                int dx;
                // When isHorizontal() is true only the x distance is computed; calculateDyToMakeVisible
                // does the opposite, so one of the two is always 0. The distance is the carousel's own
                // scroll to the view's keyline (its public snap distance), negated as the scroller wants.
                if (!layoutManager.isHorizontal()) {
                    dx = 0;
                } else {
                    dx = -new CarouselSnapHelper().calculateDistanceToFinalSnap(layoutManager, view)[0];
                }

                return dx;
            default:
                return super.calculateDxToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public final int calculateDyToMakeVisible(View view, int snapPreference) {
        switch (mode) {
            case 1:
                CarouselLayoutManager layoutManager = (CarouselLayoutManager)this.layoutManager;
                int dx;
                if (layoutManager.isHorizontal()) {
                    dx = 0;
                } else {
                    dx = -new CarouselSnapHelper().calculateDistanceToFinalSnap(layoutManager, view)[1];
                }
                return dx;
            default:
                return super.calculateDyToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (mode) {
            case 2:
                // This gives 100 ms per inch. At 480 dpi a pixel takes about 0.21 ms, so 1000 px
                // scroll in about 208 ms.
                return 100.0F / (float)displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        switch (mode) {
            case 1:
                // Mode 1 hands the direction to the carousel instead of the default computation.
                Object layoutManager = (CarouselLayoutManager)this.layoutManager;
                return ((CarouselLayoutManager) layoutManager).computeScrollVectorForPosition(targetPosition);
            default:
                return super.computeScrollVectorForPosition(targetPosition);
        }
    }
}
