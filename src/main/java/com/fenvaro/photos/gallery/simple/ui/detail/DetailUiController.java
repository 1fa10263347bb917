/*
 * Serves a BaseDetailFragment's item pages, which reach it through getPlaybackBridge as
 * DetailDelayedAction does, and forwards their requests to that fragment. It turns dark and
 * immersive mode on and off, asks for audio focus, and completes the entry once the media of the
 * item the screen was opened with is reported. All state lives in the held fragment; this class
 * keeps none of its own.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import android.app.Activity;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.callbacks.FragmentUtil;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import app.serial.ContextUtils;

public final class DetailUiController {
    public final BaseDetailFragment fragment;

    public DetailUiController(BaseDetailFragment baseDetailFragment) {
        this.fragment = baseDetailFragment;
    }

    /** A tap on the page shows or hides the chrome; dark mode is the full-screen state. */
    public final void toggleFullscreen() {
        // Any visibility other than VISIBLE, INVISIBLE included, turns dark mode off.
        boolean toDark = this.fragment.getDetailContainer().getVisibility() == android.view.View.VISIBLE;
        this.fragment.setDarkMode(toDark);
        this.fragment.onImmersiveChanged();
    }

    public final void requestAudioFocus() {
        BaseDetailFragment fragment = this.fragment;
        // onDetailVisible runs before focus is asked, even when audioManager is null.
        fragment.onDetailVisible();
        AudioManager audioManager = fragment.audioManager;
        if (audioManager != null) {
            // The null listener means later focus changes are not reported to this code.
            audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener) null, 3, 1);
        }
    }

    public final void onCurrentItemChanged() {
        BaseDetailFragment fragment = this.fragment;
        // An open overlay takes priority: this call only dismisses it and leaves immersive mode as
        // it was.
        if (fragment.hasActiveOverlay()) {
            fragment.dismissOverlay();
        } else {
            // The flag flips even without an activity or window, and onImmersiveChanged still
            // runs.
            boolean fullScreen = fragment.immersive = !fragment.immersive;
            Activity activity = fragment.getActivity();
            Window window;
            if (activity != null) {
                window = activity.getWindow();
            } else {
                window = null;
            }
            if (window != null) {
                View decorView = window.getDecorView();
                int systemUiVisibility = decorView.getSystemUiVisibility();
                // Hide or show the status and navigation bars
                decorView.setSystemUiVisibility(fullScreen
                        ? systemUiVisibility | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE
                        : systemUiVisibility & ~View.SYSTEM_UI_FLAG_FULLSCREEN & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
            fragment.onImmersiveChanged();
        }
    }

    public final void onMediaChanged(MediaItem mediaItem) {
        BaseDetailFragment fragment = this.fragment;
        MediaItem argItem = fragment.argItem;
        // Only the item the screen was opened with matters; other pages reporting media do
        // nothing.
        if (argItem != null && argItem.id == mediaItem.id) {
            // On a fresh entry with transitions enabled, the postponed activity transition starts
            // now, and the reveal and delayed image action are not done here.
            if (fragment.isTransitionEnabled() && !fragment.restoredState) {
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    FragmentUtil.startPostponedTransition(activity);
                }
            } else {
                // After a restored state or with transitions off, the work
                // DetailTransitionListener does at transition end is done here directly, including
                // the same 500 ms delayed action.
                if (fragment.isTransitionEnabled()) {
                    ContextUtils.reveal(fragment.getDetailContainer());
                    ViewGroup overlayView = fragment.getOverlayView();
                    if (overlayView != null) {
                        ContextUtils.reveal(overlayView);
                    }
                }
                DetailItemFragment currentFragment = fragment.getCurrentFragment();
                if (currentFragment != null && currentFragment.mediaItem instanceof ImageItem) {
                    View imageView = currentFragment.mImageView;
                    imageView.postDelayed(new DetailDelayedAction(currentFragment, 1), 500L);
                }
            }
        }
    }
}
