/*
 * Click handler for LargePreviewActivity whose action code chooses what a click does. Action 1
 * pauses the VideoView in binding.e and shows the image view in binding.f, but only while
 * acceptFiles is true. Action 2 starts the video, hides that view and sets acceptFiles to true.
 * Any other value shows the view in binding.h and closes the activity through FragmentUtil.
 * PlaybackCompletionListener kind 0 clears the same flag and shows the same view when playback
 * ends.
 */
package com.faceunity.fu_ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.u3_2;

import kotlin.jvm.internal.Intrinsics;
import app.callbacks.FragmentUtil;

public final class PreviewClickListener implements View.OnClickListener {
    public final int action;
    public final LargePreviewActivity activity;

    public PreviewClickListener(LargePreviewActivity activity, int action){
        this.action = action;
        this.activity = activity;
    }


    @Override
    public final void onClick(View it) {
        switch(action) {
            case 1:
                LargePreviewActivity host = activity;
                u3_2 binding;
                // Because of the guard, a click while acceptFiles is false does nothing, and a
                // second click after a pause does not pause again.
                if (host.acceptFiles) {
                    // The flag is cleared before the view calls, so if the binding check throws
                    // the flag is already false.
                    host.acceptFiles = false;
                    binding = host.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((VideoView)binding.e).pause();
                    binding = host.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }

                    ((AppCompatImageView)binding.f).setVisibility(View.VISIBLE);
                }

                break;

            case 2:
                host = activity;
                host.acceptFiles = true;
                binding = host.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((VideoView)binding.e).start();
                binding = host.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((AppCompatImageView)binding.f).setVisibility(View.INVISIBLE);
                break;

            default:
                host = activity;
                binding = host.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    ((ImageView)binding.h).setVisibility(View.VISIBLE);
                    // The view in h is made visible before close is called.
                    FragmentUtil.close(host);
                    break;
                }
        }
    }


}
