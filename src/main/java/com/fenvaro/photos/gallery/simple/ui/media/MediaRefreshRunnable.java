/*
 * Carries out one of several jobs on a media fragment, chosen by type. Type 0 leaves selection
 * mode: it reports the mode as off, empties the selected items, announces the change, calls
 * onSelectionStarted, disables the back-press callback and redraws every adapter item. Type 1
 * reloads data. Types 2 and above run the track-out animation unless a refresh is pending or a
 * transition is running.
 */
package com.fenvaro.photos.gallery.simple.ui.media;

import kotlin.jvm.internal.Intrinsics;

public final class MediaRefreshRunnable implements Runnable {
    public final int type;
    public final BaseMediaFragment fragment;

    public MediaRefreshRunnable(BaseMediaFragment baseMediaFragment, int type) {
        this.type = type;
        this.fragment = baseMediaFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                int defaultValue = BaseMediaFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.notifySelectModeChanged(false);
                // The list is cleared before notifySelectionChanged, so anything reacting to that
                // call sees an empty selection.
                this.fragment.selectedItems.clear();
                this.fragment.notifySelectionChanged();
                this.fragment.onSelectionStarted();
                this.fragment.backPressedCallback.setEnabled(false);
                this.fragment.getAdapter().notifyAllChanged();
                return;
            case 1:
                int value = BaseMediaFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                this.fragment.reloadData();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                if (!this.fragment.pendingRefresh && !this.fragment.isTransitioning) {
                    BaseMediaFragment.animateTrackOut(this.fragment);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                if (!this.fragment.pendingRefresh && !this.fragment.isTransitioning) {
                    BaseMediaFragment.animateTrackOut(this.fragment);
                    return;
                }
                return;
        }
    }
}
