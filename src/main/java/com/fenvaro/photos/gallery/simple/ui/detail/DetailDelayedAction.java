/*
 * Runs one of four delayed view updates on a DetailItemFragment, picked by the action code fixed
 * at construction; the detail transition code posts action 1 with a 500 ms delay. Action 0 and the
 * default case start video through videoView and request audio focus through the fragment's
 * playback bridge. Action 1 shows the right image view for still or animated images, and action 2
 * hides the plain image view. Each playback-bridge call is skipped when getPlaybackBridge returns
 * null.
 */
package com.fenvaro.photos.gallery.simple.ui.detail;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DetailDelayedAction implements Runnable {
    public final int action;
    public final DetailItemFragment detail;

    public DetailDelayedAction(DetailItemFragment detailItemFragment, int action) {
        this.action = action;
        this.detail = detailItemFragment;
    }

    @Override
    public final void run() {
        int action = this.action;
        DetailItemFragment detailItemFragment = this.detail;
        switch (action) {
            // Unlike the default case, this plays without checking isAdded or isResumed, then
            // shows the video and hides the plain image view.
            case 0: {
                GalleryVideoView videoView = detailItemFragment.videoView;
                if (videoView != null) {
                    videoView.play();
                }
                detailItemFragment.setVideoVisible(true);
                View imageView = detailItemFragment.mImageView;
                imageView.setVisibility(View.GONE);
                DetailUiController uiController = detailItemFragment.getPlaybackBridge();
                if (uiController != null) {
                    uiController.requestAudioFocus();
                }
                return;
            }
            case 1: {
                // A still image is shown in mScaleImageView; an animated one moves to mImageView,
                // with mScaleImageView hidden.
                if (!detailItemFragment.getAnimatedImage()) {
                    View scaleImageView = detailItemFragment.mScaleImageView;
                    scaleImageView.setVisibility(View.VISIBLE);
                } else {
                    View scaleImageView = detailItemFragment.mScaleImageView;
                    scaleImageView.setVisibility(View.GONE);
                    ImageView imageView = detailItemFragment.mImageView;
                    imageView.setVisibility(View.VISIBLE);
                    ImageView imageView2 = detailItemFragment.mImageView;
                    Drawable drawable = imageView2.getDrawable();
                    // Animated images are started and their size reported to the detail screen
                    if (drawable instanceof GifDrawable) {
                        GifDrawable animatedDrawable = (GifDrawable) drawable;
                        animatedDrawable.start();
                        View imageView3 = detailItemFragment.mImageView;
                        // requestLayout makes the view re-measure now that the started drawable
                        // reports its size.
                        imageView3.requestLayout();
                        DetailUiController uiController = detailItemFragment.getPlaybackBridge();
                        if (uiController != null) {
                            int intrinsicWidth = animatedDrawable.getIntrinsicWidth();
                            int intrinsicHeight = animatedDrawable.getIntrinsicHeight();
                            // The size is reported to the controller's BaseDetailFragment, not to
                            // this item fragment. A drawable that is not a GifDrawable is just
                            // shown, with no start and no size report.
                            uiController.fragment.onImageSizeChanged(intrinsicWidth, intrinsicHeight);
                        }
                    }
                }
                return;
            }
            case 2: {
                View imageView = detailItemFragment.mImageView;
                imageView.setVisibility(View.GONE);
                return;
            }
            default: {
                // A delayed run can arrive after the fragment is removed; isAdded false makes it a
                // no-op.
                if (detailItemFragment.isAdded()) {
                    // While paused, playback is deferred through resumeAfterPause instead of starting
                    // now. Audio focus is requested in both cases.
                    if (!detailItemFragment.isResumed()) {
                        detailItemFragment.setResumeAfterPause(true);
                    } else {
                        GalleryVideoView videoView = detailItemFragment.videoView;
                        if (videoView != null) {
                            videoView.play();
                        }
                        detailItemFragment.setVideoVisible(true);
                    }
                    DetailUiController uiController = detailItemFragment.getPlaybackBridge();
                    if (uiController != null) {
                        uiController.requestAudioFocus();
                    }
                }
                return;
            }
        }
    }
}
