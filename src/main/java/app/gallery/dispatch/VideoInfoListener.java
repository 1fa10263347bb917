package app.gallery.dispatch;

import android.media.MediaPlayer;

import com.fenvaro.photos.gallery.simple.widget.CompatVideoView;

/**
 * A {@link MediaPlayer.OnInfoListener} which forwards received "info" messages through the handler of the containing
 * {@link CompatVideoView} to its {@link android.media.MediaPlayer.OnInfoListener}, if one is set.
 */
public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    /**
     * The containing {@link CompatVideoView} which owns the app's {@link android.media.MediaPlayer.OnInfoListener} being dispatched.
     */
    public final CompatVideoView videoView;

    /**
     * Creates a new {@link MediaPlayer.OnInfoListener} for a {@link CompatVideoView}.
     *
     * @param videoView The containing {@link CompatVideoView} which owns the app's {@link android.media.MediaPlayer.OnInfoListener}
     *                  being dispatched.
     */
    public VideoInfoListener(CompatVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // The event is posted to the view's handler rather than invoked directly, so the app
        // listener runs later on that handler's thread.
        if (this.videoView.onInfoListener != null) {
            this.videoView.handler.post(new VideoDispatchTask(this, mediaPlayer, what, extra));
        }
        // Returns true even when no listener is set, so MediaPlayer treats every info event as
        // handled.
        return true;
    }
}
