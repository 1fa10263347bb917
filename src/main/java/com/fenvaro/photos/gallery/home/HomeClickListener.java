/*
 * Handles clicks on the home screen for the LibCameraHomeActivity it was built with, choosing the
 * action from a mode integer fixed at construction.
 */
package com.fenvaro.photos.gallery.home;

import android.view.View;

import com.fenvaro.photos.gallery.simple.viewmodel.SimpleGalleryViewModel;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Only 0 is told apart, so every nonzero mode gives the same behavior.
     */
    public final int mode;
    public final LibCameraHomeActivity activity;

    public HomeClickListener(LibCameraHomeActivity libCameraHomeActivity, int mode) {
        this.mode = mode;
        this.activity = libCameraHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LibCameraHomeActivity libCameraHomeActivity = this.activity;
        // Mode 0 goes back. Every other value asks the gallery view model for read permission.
        switch (mode) {
            case 0:
                // onBackPressed lets the activity's usual back handling decide what closes.
                libCameraHomeActivity.onBackPressed();
                return;
            default:
                libCameraHomeActivity.getGalleryViewModel().requestPermission(true);
                return;
        }
    }
}
