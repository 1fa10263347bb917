/*
 * Reacts to a MediaPlayer finishing preparation, with the mode choosing the target type. For the
 * video view it marks the prepared state, enables pausing and seeking, records the video size and
 * applies any pending seek. It starts playback only when the target state asks for it and either
 * the size is unknown or the surface already matches it.
 */
package app.gallery.dispatch;

import android.media.MediaPlayer;
import android.util.Log;

import com.fenvaro.photos.gallery.simple.widget.CompatVideoView;

// Mode 0 prepares a CompatVideoView; any other mode starts the decoder's player.
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int mode;
    public final Object target;

    public VideoPreparedListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer p1) {
        switch (mode) {
            case 0:
                CompatVideoView videoView = (CompatVideoView) target;
                videoView.currentState = 2;
                videoView.canPause = true;
                videoView.canSeekBack = true;
                videoView.canSeekForward = true;
                if (videoView.onPreparedListener != null) {
                    // The prepared callback goes through the view's handler, and is posted only
                    // when a listener is set.
                    videoView.handler.post(new androidx.activity.d_2(this, 29));
                }
                videoView.videoWidth = p1.getVideoWidth();
                videoView.videoHeight = p1.getVideoHeight();
                int seekWhenPrepared = videoView.seekWhenPrepared;
                if (seekWhenPrepared != 0) {
                    videoView.seekTo(seekWhenPrepared);
                }
                if (videoView.videoWidth != 0 && videoView.videoHeight != 0) {
                    // With a 1920 x 1080 video and a 1280 x 720 surface nothing starts here, even
                    // when targetState is 3.
                    if (videoView.surfaceWidth == videoView.videoWidth && videoView.surfaceHeight == videoView.videoHeight) {
                        if (videoView.targetState == 3) {
                            videoView.start();
                        } else if (!videoView.isPlaying() && seekWhenPrepared == 0) {
                            videoView.getCurrentPosition();
                        }
                    }
                } else if (videoView.targetState == 3) {
                    videoView.start();
                }
                return;
            default:
                Log.d("KIT_VideoDecoder", "onPrepared");
                ((video.PlayerHost) target).mediaPlayer.start();
        }
    }
}
