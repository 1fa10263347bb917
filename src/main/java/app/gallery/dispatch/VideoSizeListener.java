package app.gallery.dispatch;

import android.media.MediaPlayer;

import com.fenvaro.photos.gallery.simple.widget.CompatVideoView;

/**
 * A {@link MediaPlayer.OnVideoSizeChangedListener} which stores the new video dimensions onto the containing {@link CompatVideoView}.
 */
public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    /**
     * The containing {@link CompatVideoView} on which to store the new dimensions.
     */
    public final CompatVideoView videoView;

    /**
     * Creates a new {@link MediaPlayer.OnVideoSizeChangedListener} for a {@link CompatVideoView}.
     *
     * @param videoView The containing {@link CompatVideoView} on which to store the new dimensions.
     */
    public VideoSizeListener(CompatVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int videoWidth, int videoHeight) {
        // The size is read back from the player rather than taken from the callback arguments.
        this.videoView.videoWidth = mediaPlayer.getVideoWidth();
        this.videoView.videoHeight = mediaPlayer.getVideoHeight();
        // A zero width or height means the size is not known yet. A task is posted only once both
        // are nonzero.
        if (this.videoView.videoWidth != 0 && this.videoView.videoHeight != 0) {
            this.videoView.handler.post(new androidx.activity.d_2(this, 28));
        }
    }
}
