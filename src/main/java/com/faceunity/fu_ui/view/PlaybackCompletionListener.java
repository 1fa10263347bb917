/*
 * MediaPlayer completion handler whose kind chooses the target type and the UI reset. Kind 0
 * treats the target as a LargePreviewActivity: it sets acceptFiles to false and shows the image
 * view in binding.f. Any other kind treats it as a PreView: it sets isPlaying to false and
 * restores the play title and icon. A missing binding throws UninitializedPropertyAccessException.
 */
package com.faceunity.fu_ui.view;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.u3_2;

import com.faceunity.fu_ui.widget.camera.PreView;
import kotlin.jvm.internal.Intrinsics;
import app.consent.PreViewBinding;

import sweet.selfie.beauty.camera.ar.R;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int kind;
    /**
     * Typed as KeyEvent.Callback; the cast in onCompletion throws ClassCastException if it does
     * not match kind.
     */
    public final KeyEvent.Callback target;

    public PlaybackCompletionListener(KeyEvent.Callback target, int kind){
        this.kind=kind;
        this.target=target;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        switch(kind) {
            case 0:
                LargePreviewActivity activity = (LargePreviewActivity) target;
                activity.acceptFiles = false;
                u3_2 binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    // Not reached, because the Intrinsics call above always throws.
                    throw null;
                }

                ((AppCompatImageView) binding.f).setVisibility(View.VISIBLE);
                break;

            default:
                PreView preView = (PreView) target;
                preView.isPlaying = false;
                PreViewBinding previewBinding = preView.binding;
                if (previewBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    previewBinding.titleText.setText(preView.getResources().getString(R.string.preview_play));
                    // The binding is read again for the icon and gets its own null check.
                    PreViewBinding currentBinding = preView.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else {
                        currentBinding.playIcon.setImageResource(R.drawable.preview_play_pause);
                    }
                }

                break;
        }
    }
}
