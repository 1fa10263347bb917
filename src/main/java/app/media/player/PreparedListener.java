/*
 * Starts playback once the held MediaPlayer finishes preparing, marks music as playing on the
 * camera fragment and posts its progress runnable when a music handler exists.
 */
package app.media.player;

import app.tasks.MainHandlerHolder;

import android.media.MediaPlayer;
import android.os.Handler;

import com.faceunity.fu_ui.view.CameraFragment;
import com.faceunity.fu_ui.view.CountdownController;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MainHandlerHolder holder;

    public PreparedListener(MainHandlerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // Cleared before starting, so a later completion takes the looping or stop path instead of
        // the preparing path.
        holder.preparing = false;
        ((MediaPlayer) holder.player).start();
        CameraFragment fragment = ((CountdownController) holder.callback).getFragment();
        fragment.setMusicPlaying(true);
        Handler h = fragment.getMMusicHandler();
        if (h != null) {
            h.post(fragment.getMusicProgressRunnable());
        }
    }
}
