/*
 * Turns a tap into a shrink animation of the center view with duration 200, handing animateShrink
 * a fresh action object built around the same view on every click.
 */
package com.faceunity.fu_ui.widget.camera;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Index 0 hands CameraCenterFirstAnimation to the shrink, 1 the second, 2 the third, and any
 * other value CameraCenterFourthAnimation.
 */
public final class CenterViewClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each listener always triggers the same action.
     */
    public final int index;
    public final CameraCenterView view;

    public CenterViewClickListener(CameraCenterView cameraCenterView, int i) {
        this.index = i;
        this.view = cameraCenterView;
    }

    @Override
    public final void onClick(View clicked) {
        switch (this.index) {
            case 0:
                final CameraCenterView cameraCenterView = view;
                Intrinsics.checkNotNullParameter(cameraCenterView, "this$0");
                // A new action is created per click, so repeated taps each start their own shrink;
                // taps pass 200 where the state collector passes 0 for the same call.
                cameraCenterView.animateShrink(200L, new CameraCenterFirstAnimation(cameraCenterView));
                return;
            case 1:
                final CameraCenterView cameraCenterView2 = view;
                Intrinsics.checkNotNullParameter(cameraCenterView2, "this$0");
                cameraCenterView2.animateShrink(200L, new CameraCenterSecondAnimation(cameraCenterView2));
                return;
            case 2:
                final CameraCenterView cameraCenterView3 = view;
                Intrinsics.checkNotNullParameter(cameraCenterView3, "this$0");
                cameraCenterView3.animateShrink(200L, new CameraCenterThirdAnimation(cameraCenterView3));
                return;
            default:
                final CameraCenterView cameraCenterView4 = view;
                Intrinsics.checkNotNullParameter(cameraCenterView4, "this$0");
                cameraCenterView4.animateShrink(200L, new CameraCenterFourthAnimation(cameraCenterView4));
                return;
        }
    }
}
