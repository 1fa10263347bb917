/*
 * Shows a short toast about a save on the cutout detail screen: type 0 reports failure and any
 * other type reports success. If the fragment has no context when this runs, no toast is shown.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.cutout;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R;

public final class CutoutSaveToast implements Runnable {
    public final int type;
    public final CutoutDetailFragment fragment;

    public CutoutSaveToast(CutoutDetailFragment cutoutDetailFragment, int type) {
        this.type = type;
        this.fragment = cutoutDetailFragment;
    }

    @Override
    public final void run() {
        // type 0 reports a failed save, any other type a successful one
        switch (this.type) {
            case 0:
                // checkNotNullParameter throws a NullPointerException when the fragment reference
                // is null, before getContext is ever called.
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Context context = this.fragment.getContext();
                if (context != null) {
                    Toast.makeText(context, R.string.save_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(this.fragment, "this$0");
                Context savedContext = this.fragment.getContext();
                if (savedContext != null) {
                    Toast.makeText(savedContext, R.string.save_succeed, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}
