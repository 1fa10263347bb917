/*
 * Keeps a BaseDetailFragment in step with its ViewPager2: on each page selection it stores the
 * position as currentIndex, reads the item, prepares the current media and binds that item.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

public final class DetailPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BaseDetailFragment fragment;

    public DetailPageChangeListener(BaseDetailFragment baseDetailFragment) {
        this.fragment = baseDetailFragment;
    }

    @Override
    public final void onPageSelected(int position) {
        BaseDetailFragment baseDetailFragment = this.fragment;
        baseDetailFragment.currentIndex = position;
        MediaItem currentItem = baseDetailFragment.getCurrentItem();
        baseDetailFragment.prepareCurrentMedia();
        baseDetailFragment.bindItem(currentItem);
    }
}
