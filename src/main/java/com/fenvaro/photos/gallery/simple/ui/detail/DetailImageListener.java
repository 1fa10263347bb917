/*
 * Glide request listener for one detail page's image that passes the page's media item to its UI
 * controller once loading ends, whether it succeeded or failed.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DetailImageListener implements RequestListener<Drawable> {
   public final DetailItemFragment fragment;
   public final MediaItem mediaItem;

   public DetailImageListener(DetailItemFragment fragment, MediaItem mediaItem) {
      this.fragment = fragment;
      this.mediaItem = mediaItem;
   }

   @Override
   public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
      DetailUiController callback = fragment.getPlaybackBridge();
      if (callback != null) {
         callback.onMediaChanged(mediaItem);
      }

      // Returning false keeps Glide's own handling, so the error placeholder or the loaded
      // drawable is still applied to the target.
      return false;
   }

   @Override
   public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
      DetailUiController callback = fragment.getPlaybackBridge();
      if (callback != null) {
         callback.onMediaChanged(mediaItem);
      }

      return false;
   }
}
