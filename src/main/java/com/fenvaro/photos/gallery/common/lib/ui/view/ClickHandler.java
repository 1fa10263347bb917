/*
 * Click listener for the camera detail screen whose behaviour is fixed at construction by an
 * integer type. Type 0 leaves the screen through the host activity's back handling. Every other
 * type flips the view's selected state between two playback actions on the fragment's current
 * item, and records the previous state in the fragment's isPlayerIdle field.
 */
package com.fenvaro.photos.gallery.common.lib.ui.view;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.fenvaro.photos.gallery.simple.ui.detail.DetailItemFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final CameraDetailFragment fragment;

    public ClickHandler(CameraDetailFragment cameraDetailFragment, int type) {
        this.type = type;
        this.fragment = cameraDetailFragment;
    }

    // Type 0 closes the screen without a transition; any other type toggles the current item.
    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                int closeFlags = CameraDetailFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // Each getActivity result is null-checked, so a click on a fragment that has no
                // activity does nothing instead of throwing.
                Activity hostActivity = this.fragment.getActivity();
                if (hostActivity != null) {
                    hostActivity.overridePendingTransition(0, 0);
                }
                ComponentActivity componentActivity = this.fragment.getActivity();
                if (componentActivity != null) {
                    componentActivity.onBackPressed();
                }
                return;
            default:
                int toggleFlags = CameraDetailFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                DetailItemFragment currentFragment = this.fragment.getCurrentFragment();
                if (currentFragment != null) {
                    // The selected state before the click picks the action and is then inverted. A
                    // selected view calls stopVideoIfPlaying, sets isPlayerIdle to true and ends
                    // unselected. An unselected view calls pauseAndShowImage, sets it to false and
                    // ends selected.
                    boolean isSelected = v.isSelected();
                    if (isSelected) {
                        currentFragment.stopVideoIfPlaying();
                    } else {
                        currentFragment.pauseAndShowImage();
                    }
                    this.fragment.isPlayerIdle = isSelected;
                    v.setSelected(!isSelected);
                    return;
                }
                // Without a current fragment the view keeps its selected state and isPlayerIdle is
                // left unchanged.
                return;
        }
    }
}
