package app.gallery.media;

import android.view.View;

import app.gallery.listener.HolderListener;

import com.google.android.gms.internal.measurement.h4_2;

/**
 * This image cell adds nothing of its own; all binding comes from MediaViewHolder.
 */
public final class ImageViewHolder extends MediaViewHolder {
    public ImageViewHolder(View view, HolderListener mediaHoldListener) {
        super(view, mediaHoldListener);
        h4_2.i(mediaHoldListener, "mediaHoldListener");
    }
}
