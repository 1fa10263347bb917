/*
 * Glide callback tied to one HotTemplateViewHolder and the HotTemplateData it shows. Success
 * passes through unchanged, while failure drives a bounded rebind loop that counts attempts in the
 * holder's selectedPosition field.
 */
package com.faceunity.camera4.adapter;

import android.graphics.Bitmap;

import app.effect.data.HotTemplateData;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class GlideLoadListener implements RequestListener<Object> {
    public final HotTemplateData item;
    public final HotTemplateViewHolder viewHolder;

    public GlideLoadListener(HotTemplateViewHolder hotTemplateViewHolder, HotTemplateData data) {
        this.viewHolder = hotTemplateViewHolder;
        this.item = data;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataFrom, boolean firstLoad) {
        Bitmap bitmap = (Bitmap) resource;
        // Returning false leaves Glide to deliver the resource to the target as usual.
        return false;
    }

    // Retries loading up to five times while the item is still attached.
    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target<Object> target, boolean firstLoad) {
        HotTemplateViewHolder hotTemplateViewHolder = this.viewHolder;
        // A holder no longer attached to a window is not rebound, and its counter stops changing.
        if (hotTemplateViewHolder.itemView.isAttachedToWindow()) {
            int i = hotTemplateViewHolder.selectedPosition + 1;
            hotTemplateViewHolder.selectedPosition = i;
            if (i < 5) {
                // The rebind is posted to the view's message queue rather than run inside Glide's
                // callback; e.g. a count that becomes 4 posts one more bind, while one that
                // becomes 5 stops the loop.
                hotTemplateViewHolder.itemView.post(() -> hotTemplateViewHolder.bind(this.item));
            }
        }
        return false;
    }
}
