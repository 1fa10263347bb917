/*
 * Image cell holder that adds nothing to MediaViewHolder, so thumbnail loading, selection and
 * click wiring all come from the parent.
 */
package app.gallery.media;

import android.view.View;

import app.gallery.listener.HolderListener;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewHolder extends MediaViewHolder {
    public ImageViewHolder(View view, HolderListener mediaHoldListener) {
        super(view, mediaHoldListener);
        Intrinsics.checkNotNullParameter(mediaHoldListener, "mediaHoldListener");
    }
}
