/*
 * Links a host activity's TabLayout to the ViewPager2 of its home fragment with a
 * TabLayoutMediator, using a HomeTabStrategy given wrap-content, centred layout params. The mode
 * fixed at construction picks the host type: 0 expects a LibCameraHomeActivity with a
 * HomeFragment2, and any other value expects a LibFileManagerHomeActivity with a
 * HomeSimpleFragment. Both branches read the tab layout and pager at once, so setupTabs must run
 * after the host's views and its fragment's pager exist.
 */
package com.fenvaro.photos.gallery.home;

import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.fenvaro.photos.gallery.simple.base.BaseGalleryActivity;
import com.google.android.material.tabs.TabLayout;

import setup.TabSetupCallback;

import com.google.android.material.tabs.TabLayoutMediator;

public final class TabLayoutSetup implements TabSetupCallback {
    public final int mode;
    public final BaseGalleryActivity host;

    public TabLayoutSetup(BaseGalleryActivity baseGalleryActivity, int mode) {
        this.mode = mode;
        this.host = baseGalleryActivity;
    }

    @Override
    public final void setupTabs() {
        int mode = this.mode;
        BaseGalleryActivity baseGalleryActivity = this.host;
        switch (mode) {
            case 0: {
                // A host of another type throws ClassCastException here, so mode must match the
                // activity passed in.
                LibCameraHomeActivity activity = (LibCameraHomeActivity) baseGalleryActivity;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                TabLayout tabLayout = activity.getTabLayout();
                HomeFragment2 homeFragment = activity.getHomeFragment();
                ViewPager2 viewPager = homeFragment.getViewPager();
                HomeTabStrategy tabStrategy = new HomeTabStrategy(params);
                // attach requires the pager to already have an adapter; the mediator then builds
                // tabs from it and keeps selection in step both ways.
                new TabLayoutMediator(tabLayout, viewPager, tabStrategy).attach();
                return;
            }
            default: {
                LibFileManagerHomeActivity activity = (LibFileManagerHomeActivity) baseGalleryActivity;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                TabLayout tabLayout = activity.getTabLayout();
                HomeSimpleFragment homeFragment = activity.getHomeFragment();
                ViewPager2 viewPager = homeFragment.getViewPager();
                HomeTabStrategy tabStrategy = new HomeTabStrategy(params);
                new TabLayoutMediator(tabLayout, viewPager, tabStrategy).attach();
                return;
            }
        }
    }
}
