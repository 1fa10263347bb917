package com.fenvaro.photos.gallery.simple.ui.detail;

import pager.PagerItemCallback;
import pager.PagerItemListener;
import video.VideoListener;

/**
 * One object serves the video and pager listener roles for a single item fragment.
 */
public final class DetailCallbackAdapter implements VideoListener, PagerItemListener, PagerItemCallback {
   public final DetailItemFragment fragment;

   public DetailCallbackAdapter(DetailItemFragment fragment) {
      this.fragment = fragment;
   }

   /** The playing video's progress goes to the detail screen, which moves its time and frame strip. */
   @Override
   public void onProgress(long position, long duration) {
      DetailUiController bridge = fragment.getPlaybackBridge();
      if (bridge != null) {
         bridge.fragment.onProgressChanged(position, duration);
      }
   }
}
