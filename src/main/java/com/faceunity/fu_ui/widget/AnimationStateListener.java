/*
 * Listener whose mode decides which callback null-checks its Animator argument through Kotlin's
 * Intrinsics before passing it to AnimatorListenerAdapter. The check throws on a null animation,
 * so mode 0 or 2 rejects a null at start and mode 1 rejects one at end.
 */
package com.faceunity.fu_ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode selects where Intrinsics.checkNotNullParameter sees the animation: 0 and 2 on start, 1 on end. All other callbacks
 * just reach the superclass.
 */
public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final int mode;

    public AnimationStateListener(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(animation, "animation");
                super.onAnimationStart(animation);
                break;
            // No break: mode 2 falls through to default, which makes the same super call as case
            // 0, so both modes behave alike.
            case 2:
                Intrinsics.checkNotNullParameter(animation, "animation");
            default:
                super.onAnimationStart(animation);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode){
            case 1:
                Intrinsics.checkNotNullParameter(animation, "animation");
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }
}
