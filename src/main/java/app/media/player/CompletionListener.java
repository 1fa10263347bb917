/*
 * Handles the end of playback for the player in a MainHandlerHolder, restarting it from the start
 * when looping or telling the camera fragment that music stopped.
 */
package app.media.player;

import app.tasks.MainHandlerHolder;

import android.media.MediaPlayer;

import com.faceunity.fu_ui.view.CountdownController;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MainHandlerHolder holder;
    public final boolean looping;

    public CompletionListener(MainHandlerHolder holder, boolean looping) {
        this.holder = holder;
        this.looping = looping;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // A completion while the holder is still marked as preparing counts as stopped, even when
        // looping is set.
        if (holder.preparing) {
            ((CountdownController) holder.callback).getFragment().setMusicPlaying(false);
        } else if (looping) {
            ((MediaPlayer) holder.player).seekTo(0);
            ((MediaPlayer) holder.player).start();
        } else {
            ((CountdownController) holder.callback).getFragment().setMusicPlaying(false);
        }
    }
}
