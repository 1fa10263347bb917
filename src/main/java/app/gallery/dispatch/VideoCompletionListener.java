package app.gallery.dispatch;

import android.media.MediaPlayer;

import com.fenvaro.photos.gallery.simple.widget.CompatVideoView;

/**
 * A {@link MediaPlayer.OnCompletionListener} which notifies the containing {@link CompatVideoView} when the current video completes playing.
 */
public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * The containing {@link CompatVideoView} on which to set various state flags.
     */
    public final CompatVideoView videoView;

    /**
     * Creates a new {@link MediaPlayer.OnCompletionListener} for a {@link CompatVideoView}.
     *
     * @param videoView The containing {@link CompatVideoView} on which to set various state flags.
     */
    public VideoCompletionListener(CompatVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // The target state is changed too, so a later check for targetState == 3 will not restart
        // playback.
        this.videoView.currentState = 5;
        this.videoView.targetState = 5;
        this.videoView.getClass();
        // The view is released before the completion callback is posted, so that callback runs
        // after the release.
        this.videoView.release();
        if (this.videoView.onCompletionListener != null) {
            this.videoView.handler.post(new DispatchRunnable(this, 0));
        }
    }
}
