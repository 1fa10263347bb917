/*
 * Accepts MediaPlayer buffering callbacks and ignores every percentage it receives.
 */
package app.media.player;

import android.media.MediaPlayer;

public final class NoopBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
    }
}
