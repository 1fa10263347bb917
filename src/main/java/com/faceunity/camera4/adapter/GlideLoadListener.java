package com.faceunity.camera4.adapter;

import android.graphics.Bitmap;

import androidx.appcompat.app.r_2;

import app.effect.data.HotTemplateData;
import imageerror.LoadError;
import imageload.LoadCallback;
import imagesource.LoadSource;
import imagetarget.LoadTarget;

/**
 * Load callback for one template row; failures retry only while the row stays attached.
 */
public final class GlideLoadListener implements LoadCallback {
    public final HotTemplateData item;
    public final HotTemplateViewHolder viewHolder;

    public GlideLoadListener(HotTemplateViewHolder hotTemplateViewHolder, HotTemplateData data) {
        this.viewHolder = hotTemplateViewHolder;
        this.item = data;
    }

    @Override
    public final void onLoaded(Object resource, Object model, LoadTarget target, LoadSource dataFrom, boolean firstLoad) {
        Bitmap bitmap = (Bitmap) resource;
    }

    // Retries loading up to five times while the item is still attached.
    @Override
    public final boolean onFailed(LoadError error) {
        HotTemplateViewHolder hotTemplateViewHolder = this.viewHolder;
        // A detached row stops retrying, so a recycled view is not reloaded.
        if (hotTemplateViewHolder.itemView.isAttachedToWindow()) {
            // selectedPosition serves as the retry count. Starting from 0, failures 1 to 4 post a
            // retry and the fifth stops.
            int i = hotTemplateViewHolder.selectedPosition + 1;
            hotTemplateViewHolder.selectedPosition = i;
            if (i < 5) {
                hotTemplateViewHolder.itemView.post(new r_2(25, hotTemplateViewHolder, this.item));
            }
        }
        // Returning false leaves the rest of the failure handling to the loader.
        return false;
    }
}
