/*
 * Persists each selected ViewPager2 page by writing its position under key_prefs_simple_current_ui
 * in the SharePreferenceManager's preferences.
 */
package com.fenvaro.photos.gallery.home;

import android.content.SharedPreferences;

import androidx.viewpager2.widget.ViewPager2;

import prefs.SharePreferenceManager;

public final class PageSelectionSaver extends ViewPager2.OnPageChangeCallback {
    public final SharePreferenceManager settings;

    public PageSelectionSaver(SharePreferenceManager sharePreferenceManager) {
        this.settings = sharePreferenceManager;
    }

    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
        SharedPreferences.Editor editor = this.settings.preferences.edit();
        editor.putInt("key_prefs_simple_current_ui", position);
        // apply writes to disk in the background, so swiping does not wait on storage.
        editor.apply();
    }
}
