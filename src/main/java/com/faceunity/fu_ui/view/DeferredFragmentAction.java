/*
 * Runnable that performs one of two deferred actions against a camera fragment and an activity,
 * chosen by the action code fixed at construction. Code 0 asks the fragment to schedule a layout
 * adjustment for the activity. Any other code stores the activity on the camera preview held by
 * the fragment's binding and throws when that binding is unset.
 */
package com.faceunity.fu_ui.view;

import androidx.fragment.app.FragmentActivity;

import app.consent.CameraBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DeferredFragmentAction implements Runnable {
    /**
     * 0 selects the layout adjustment; every other value, negative ones included, selects the
     * preview assignment.
     */
    public final int action;
    public final CameraFragment owner;
    public final FragmentActivity fragment;

    public DeferredFragmentAction(CameraFragment cameraFragment, FragmentActivity fragment, int action) {
        this.action = action;
        this.owner = cameraFragment;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        FragmentActivity target = this.fragment;
        CameraFragment cameraFragment = this.owner;
        switch (action) {
            case 0:
                int defaultMode = CameraFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(cameraFragment, "this$0");
                Intrinsics.checkNotNullParameter(target, "$it");
                cameraFragment.scheduleLayoutAdjust(target);
                return;
            default:
                CameraBinding cameraBinding = cameraFragment.binding;
                // A null binding never passes silently. If Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises a
                // NullPointerException.
                if (cameraBinding != null) {
                    // Throws a NullPointerException on a null activity, so the preview never
                    // receives null from here.
                    Intrinsics.checkNotNull(target);
                    cameraBinding.cameraPreview.activity = target;
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
