package com.faceunity.fu_ui.view;

import androidx.fragment.app.j0_2;

import app.consent.CameraBinding;

import com.google.android.gms.internal.measurement.h4_2;

/**
 * Deferred action on a fragment. Action 0 schedules a layout adjust; any other value binds the
 * fragment to the camera preview.
 */
public final class DeferredFragmentAction implements Runnable {
    public final int action;
    public final CameraFragment owner;
    public final j0_2 fragment;

    public DeferredFragmentAction(CameraFragment cameraFragment, j0_2 fragment, int action) {
        this.action = action;
        this.owner = cameraFragment;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        j0_2 target = this.fragment;
        CameraFragment cameraFragment = this.owner;
        switch (action) {
            case 0:
                int defaultMode = CameraFragment.DEFAULT_MODE;
                h4_2.i(cameraFragment, "this$0");
                h4_2.i(target, "$it");
                cameraFragment.scheduleLayoutAdjust(target);
                return;
            default:
                CameraBinding cameraBinding = cameraFragment.binding;
                // A null binding never passes silently. If h4_2.g0 returns, throw null raises a
                // NullPointerException.
                if (cameraBinding != null) {
                    h4_2.f(target);
                    cameraBinding.cameraPreview.activity = target;
                    return;
                } else {
                    h4_2.g0("binding");
                    throw null;
                }
        }
    }
}
