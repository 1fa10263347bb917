/*
 * Scroll listener for CameraBottomView that, on any scroll change, hides the c text view and shows
 * f and i, ignoring the scroll offsets. Repeated calls leave the same state, so many scroll events
 * in a row do no harm.
 */
package com.faceunity.fu_ui.widget.camera;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.work.impl.o0_2;

import kotlin.jvm.internal.Intrinsics;

public final class BottomScrollListener implements View.OnScrollChangeListener {

    public final CameraBottomView view;

    public BottomScrollListener(CameraBottomView view) {
        this.view = view;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CameraBottomView view = this.view;
        Intrinsics.checkNotNullParameter(view, "this$0");
        o0_2 binding = view.binding;
        // binding is read again before each step. If any read is null, control reaches the throw
        // below, so a view without a binding fails with UninitializedPropertyAccessException after
        // some views may already have changed.
        if (binding != null) {
            View textView = (AppCompatTextView) binding.c;
            view.getFuCallback();
            // INVISIBLE, so c keeps its layout space.
            textView.setVisibility(View.INVISIBLE);

            binding = view.binding;
            if (binding != null) {
                ((AppCompatTextView) binding.f).setVisibility(View.VISIBLE);
                binding = view.binding;
                if (binding != null) {
                    ((AppCompatTextView) binding.i).setVisibility(View.VISIBLE);
                    // This return skips the throw; it is reached only when all three binding reads
                    // succeed.
                    return;
                }
            }
        }

        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;

    }
}
