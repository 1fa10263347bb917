package app.gallery.dispatch;

import android.media.MediaPlayer;

import com.fenvaro.photos.gallery.simple.widget.CompatVideoView;

/**
 * A {@link MediaPlayer.OnBufferingUpdateListener} which annotates the containing {@link CompatVideoView} with information about
 * buffering state.
 */
public final class VideoBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public final CompatVideoView videoView;

    public VideoBufferingListener(CompatVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Stores the percent unchanged, with no clamping and nothing posted to the view's handler.
        this.videoView.bufferPercent = percent;
    }
}
