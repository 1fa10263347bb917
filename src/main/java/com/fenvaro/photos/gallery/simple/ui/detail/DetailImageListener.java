package com.fenvaro.photos.gallery.simple.ui.detail;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import engine.LoadException;
import request.LoadListener;
import source.LoadSource;
import target.LoadTarget;

public final class DetailImageListener implements LoadListener {
   public final DetailItemFragment fragment;
   public final MediaItem mediaItem;

   public DetailImageListener(DetailItemFragment fragment, MediaItem mediaItem) {
      this.fragment = fragment;
      this.mediaItem = mediaItem;
   }

   /**
    * The pager is told about the item even when the load fails, and it returns false.
    */
   @Override
   public final boolean onLoadFailed(LoadException exception) {
      // The pager callback is optional; when it is null the result is simply not reported.
      IDetailPagerCallback callback = fragment.pagerCallback;
      if (callback != null) {
         callback.onMediaChanged(mediaItem);
      }

      return false;
   }

   @Override
   public final void onResourceReady(Object resource, Object model, LoadTarget target, LoadSource dataSource, boolean isFirstResource) {
      IDetailPagerCallback callback = fragment.pagerCallback;
      if (callback != null) {
         callback.onMediaChanged(mediaItem);
      }

   }
}
