package app.pager;

import androidx.viewpager.widget.ViewPager;

/** A page listener that only cares about the selected page and the scroll state. */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
