package behavior;

import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** A header behaviour flung by a scroller: the fling step moves the header each frame, then lets it settle. */
public abstract class FlingHeaderBehavior {
    public OverScroller scroller;

    public abstract void scrollHeaderTo(CoordinatorLayout parent, View header, int offset);

    public abstract void onFlingFinished(CoordinatorLayout parent, View header);
}
