/*
 * Runs one of three delayed jobs for the camera video detail screen, chosen by type. Type 0 hides
 * the controls holder unless the fragment reports a transition, idle state, tracking or a
 * visibility change. Type 1 removes the video time layout. Any other type pauses the current item,
 * marks the play button selected, sets isIdle to false and sets isThumbnailLoaded to true. Each
 * job reads and writes the fragment's fields directly, so it acts on the fragment's state at the
 * moment it runs.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera;

import android.view.View;

import com.fenvaro.photos.gallery.simple.ui.detail.DetailItemFragment;
import kotlin.jvm.internal.Intrinsics;

public final class CameraDelayedRunnable implements Runnable {
    public final int type;
    public final CameraVideoDetailFragment fragment;

    public CameraDelayedRunnable(CameraVideoDetailFragment cameraVideoDetailFragment, int type) {
        this.type = type;
        this.fragment = cameraVideoDetailFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                int flag = CameraVideoDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                // only hide when nothing else is going on
                if (!this.fragment.isTransitioning && !this.fragment.isIdle && !this.fragment.isTracking && !this.fragment.isVisibilityChanged) {
                    this.fragment.holder.hide();
                    return;
                }
                return;
            case 1:
                int flagValue = CameraVideoDetailFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                View view = this.fragment.videoTimeLayout;
                if (view != null) {
                    // The time layout also stops taking up space.
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    // An unset time layout throws UninitializedPropertyAccessException, and the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                DetailItemFragment itemFragment = this.fragment.getCurrentFragment();
                if (itemFragment != null) {
                    // The image is shown even when the play button is unset, but the two flags are
                    // updated only once the button is found.
                    itemFragment.pauseAndShowImage();
                }
                View playView = this.fragment.playBtn;
                if (playView != null) {
                    playView.setSelected(true);
                    this.fragment.isIdle = false;
                    this.fragment.isThumbnailLoaded = true;
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                throw null;
        }
    }
}
