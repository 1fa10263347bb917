/*
 * Keeps the tab strip in step with the pager. When a page is selected, it scrolls the fragment's
 * tab list to the same index and marks that index selected in the tab adapter, skipping either
 * step while its view or adapter is still null. Scroll callbacks do nothing.
 */
package app.sticker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public final class StickerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final StickerFragment fragment;

    public StickerPageChangeListener(StickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int pixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        StickerFragment fragment = this.fragment;
        RecyclerView recyclerView = fragment.tabList;
        if (recyclerView != null) {
            recyclerView.scrollToPosition(position);
        }
        StickerTabAdapter adapter = fragment.stickerAdapter;
        if (adapter != null) {
            adapter.setSelectedPosition(position);
        }
    }
}
