/*
 * Receives a decoded bitmap from a Glide request and shows it in the preview's zoomable image
 * view.
 */
package com.faceunity.fu_ui.widget.camera;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.consent.PreViewBinding;

import com.davemorrissey.labs.subscaleview.ImageSource;
import kotlin.jvm.internal.Intrinsics;

public final class PreViewBitmapTarget extends CustomTarget<Bitmap> {
    /**
     * Preview whose binding must be set by the time a bitmap arrives, or the callback throws.
     */
    public final PreView view;

    public PreViewBitmapTarget(PreView preView) {
        this.view = preView;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        PreViewBinding preViewBinding = this.view.binding;
        if (preViewBinding != null) {
            // The bitmap is wrapped as a cached image source before being shown, and the zoom
            // limit is set only afterwards.
            preViewBinding.previewImage.setImage(ImageSource.cachedBitmap(bitmap));
            PreViewBinding preViewBinding2 = this.view.binding;
            if (preViewBinding2 != null) {
                // Caps zoom at a scale of 6 for each delivered image.
                preViewBinding2.previewImage.setMaxScale(6.0f);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // Nothing to release here.
    }
}
