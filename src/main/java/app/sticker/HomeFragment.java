package app.sticker;

import android.app.Activity;
import tipdialog.VerticalPageListener;

// Screen told of vertical slides on the shop's VerticalViewPager (DispatchTask kind 1): up directly, down on its UI thread.
public interface HomeFragment extends VerticalPageListener {
    Activity d0();

    void onSlideDown();
}
