/*
 * Handles clicks on the camera video detail screen, and the type code picks which of two buttons
 * this listener serves. Type 0 closes the screen through the host activity's back handling, with
 * no transition animation. Any other type switches the current item between playing and stopped,
 * using the clicked view's selected state to track which way to go.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.fenvaro.photos.gallery.simple.ui.detail.DetailItemFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CameraClickListener implements View.OnClickListener {
    public final int type;
    public final CameraVideoDetailFragment fragment;

    public CameraClickListener(CameraVideoDetailFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean idle = false;
        // type 0 leaves the page, any other type toggles playback
        switch (this.type) {
            case 0:
                int flag = CameraVideoDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Activity activity = this.fragment.getActivity();
                if (activity != null) {
                    // Passing 0 for both animations turns off the transition that the back press
                    // is about to start, so this call has to come before onBackPressed.
                    activity.overridePendingTransition(0, 0);
                }
                ComponentActivity backActivity = this.fragment.getActivity();
                if (backActivity != null) {
                    backActivity.onBackPressed();
                    return;
                }
                return;
            default:
                int flagValue = CameraVideoDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                DetailItemFragment itemFragment = this.fragment.getCurrentFragment();
                if (itemFragment != null) {
                    CameraVideoDetailFragment cameraVideoDetailFragment = this.fragment;
                    // A selected view stops the item's video and sets isIdle to true. An
                    // unselected view pauses the item, shows its image and leaves isIdle false.
                    // The selection is then inverted, so the next click takes the other branch.
                    // With no current item, nothing changes, not even the selection.
                    boolean isSelected = view.isSelected();
                    if (isSelected) {
                        itemFragment.stopVideoIfPlaying();
                        idle = true;
                    } else {
                        itemFragment.pauseAndShowImage();
                    }
                    cameraVideoDetailFragment.isIdle = idle;
                    view.setSelected(!isSelected);
                    return;
                }
                return;
        }
    }
}
