/*
 * Handles clicks on two detail-screen controls, chosen by the type code given at construction:
 * type 0 switches the current page between video and still image, and any other type toggles
 * sound. The sound path keeps the fragment's defaultMuted flag, the button's selected state, the
 * video mute manager and audio focus in step.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import android.media.AudioManager;
import android.view.View;

import media.GalleryViewModelHolder;

public final class DetailClickListener implements View.OnClickListener {
   public final int type;
   public final SelectDetailFragment fragment;

   public DetailClickListener(SelectDetailFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int type = this.type;
      boolean playing = false;
      SelectDetailFragment fragment = this.fragment;
      AudioManager audioManager;
      boolean selected;
      switch (type) {
         case 0:
            int marker = SelectDetailFragment.INITIAL_INDEX;
            DetailItemFragment current = fragment.getCurrentFragment();
            if (current != null) {
               selected = view.isSelected();
               // A selected button means the video view is showing, so a press stops the video;
               // otherwise it pauses and shows the image. Nothing changes when there is no current
               // page.
               if (selected) {
                  current.stopVideoIfPlaying();
               } else {
                  current.pauseAndShowImage();
               }

               view.setSelected(!selected);
            }

            return;
         default:
            int companionMarker = SelectDetailFragment.INITIAL_INDEX;
            selected = fragment.defaultMuted;
            // Flips the stored flag; for example defaultMuted true gives muted false, the button
            // turns selected (sound on) and the manager is unmuted.
            boolean muted = selected ^ true;
            fragment.defaultMuted = muted;
            view.setSelected(!muted);
            GalleryViewModelHolder muteManager = fragment.videoMuteManager;
            if (muteManager != null) {
               muteManager.setMuted(muted);
            }

            if (!muted) {
               GalleryViewModelHolder player = fragment.videoMuteManager;
               if (player != null && player.isPlaying()) {
                  playing = true;
               }

               if (playing) {
                  audioManager = fragment.audioManager;
                  if (audioManager != null) {
                     // Focus is requested only when sound is on and a video is playing; stream 3
                     // is STREAM_MUSIC and 1 is AUDIOFOCUS_GAIN.
                     audioManager.requestAudioFocus(null, 3, 1);
                  }

                  return;
               }
            }

            // Reached when muting, or when unmuting with nothing playing, so focus is released in
            // both cases.
            audioManager = fragment.audioManager;
            if (audioManager != null) {
               audioManager.abandonAudioFocus(null);
            }
      }

   }
}
