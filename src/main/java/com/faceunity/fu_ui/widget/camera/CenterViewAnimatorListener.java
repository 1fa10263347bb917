/*
 * Listens to animations of the center view and, depending on its index, hides or restores the four
 * tool layouts around them. Index 0 hides the layouts when the animation starts, runs the callback
 * right then, and only requests a new layout at the end. Any other index does nothing extra at
 * start; at the end it restores the layouts when the view's controlsVisible flag is false, then
 * runs the callback. Both paths read the view's binding, which must be set, or an
 * UninitializedPropertyAccessException is thrown.
 */
package com.faceunity.fu_ui.widget.camera;

import android.view.View;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;


import app.work.CameraCenterBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class CenterViewAnimatorListener extends AnimatorListenerAdapter {
    /**
     * 0 selects the hide-at-start behavior; every other value selects the restore-at-end behavior.
     */
    public final int index;
    public final CameraCenterView view;
    /**
     * Invoked once per animation: at start for index 0, at end for any other index.
     */
    public final Function0 callback;

    public CenterViewAnimatorListener(CameraCenterView cameraCenterView, Function0 voidCallback, int i) {
        this.index = i;
        this.view = cameraCenterView;
        this.callback = voidCallback;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationStart(animator);
                // GONE, so the layouts take no space during the animation. callback runs
                // at start, only after all four are hidden.
                CameraCenterBinding cameraCenterBinding = this.view.binding;
                if (cameraCenterBinding != null) {
                    cameraCenterBinding.firstToolLayout.setVisibility(View.GONE);
                    CameraCenterBinding cameraCenterBinding2 = this.view.binding;
                    if (cameraCenterBinding2 != null) {
                        cameraCenterBinding2.secondToolLayout.setVisibility(View.GONE);
                        CameraCenterBinding cameraCenterBinding3 = this.view.binding;
                        if (cameraCenterBinding3 != null) {
                            cameraCenterBinding3.thirdToolLayout.setVisibility(View.GONE);
                            CameraCenterBinding cameraCenterBinding4 = this.view.binding;
                            if (cameraCenterBinding4 != null) {
                                cameraCenterBinding4.fourthToolLayout.setVisibility(View.GONE);
                                this.callback.invoke();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            default:
                // Apart from the null check, this path only defers to the adapter, whose methods
                // do nothing by default.
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationStart(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.index) {
            case 0:
                // Index 0 makes no visibility changes at the end, so the layouts stay GONE until
                // another path restores them.
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                // Requests a layout pass after the animation; the callback already ran at start
                // and is not run again here.
                this.view.requestLayout();
                return;
            default:
                Intrinsics.checkNotNullParameter(animator, "animation");
                super.onAnimationEnd(animator);
                // The layouts return only when controlsVisible is false, but
                // callback runs in both cases, after any visibility change.
                if (!this.view.controlsVisible) {
                    CameraCenterBinding cameraCenterBinding = this.view.binding;
                    if (cameraCenterBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Layouts are restored in the same first-to-fourth order they were hidden,
                    // each after a fresh binding check.
                    cameraCenterBinding.firstToolLayout.setVisibility(View.VISIBLE);
                    CameraCenterBinding cameraCenterBinding2 = this.view.binding;
                    if (cameraCenterBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    cameraCenterBinding2.secondToolLayout.setVisibility(View.VISIBLE);
                    CameraCenterBinding cameraCenterBinding3 = this.view.binding;
                    if (cameraCenterBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    cameraCenterBinding3.thirdToolLayout.setVisibility(View.VISIBLE);
                    CameraCenterBinding cameraCenterBinding4 = this.view.binding;
                    if (cameraCenterBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    cameraCenterBinding4.fourthToolLayout.setVisibility(View.VISIBLE);
                }
                this.callback.invoke();
                return;
        }
    }
}
