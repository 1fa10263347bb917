/*
 * Runs one playback command on the MediaPlayer held in a MainHandlerHolder and mirrors the result
 * into the camera fragment's music-playing flag. The action code picks the command, and every
 * branch first checks that a player is still present, so a task that runs after release does
 * nothing.
 */
package app.media.player;

import app.tasks.MainHandlerHolder;

import android.media.MediaPlayer;
import android.os.Handler;

import com.faceunity.fu_ui.view.CountdownController;
import com.faceunity.fu_ui.view.CameraFragment;

public final class MediaControlTask implements Runnable {
    public final int action;
    public final MainHandlerHolder holder;

    public MediaControlTask(MainHandlerHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        // 0 stops, 1 starts, 2 pauses, and any other value stops and releases the player.
        switch (action) {
            case 0:
                MediaPlayer player = (MediaPlayer) holder.player;
                if (player != null) {
                    player.stop();
                    ((CountdownController) holder.callback).getFragment().setMusicPlaying(false);
                }
                return;
            case 1:
                MediaPlayer player2 = (MediaPlayer) holder.player;
                if (player2 != null) {
                    player2.start();
                    CameraFragment fragment2 = ((CountdownController) holder.callback).getFragment();
                    fragment2.setMusicPlaying(true);
                    Handler h2 = fragment2.getMMusicHandler();
                    if (h2 != null) {
                        // Progress updates start only when the fragment's music handler exists;
                        // playback starts either way.
                        h2.post(fragment2.getMusicProgressRunnable());
                    }
                    return;
                }
                return;
            case 2:
                MediaPlayer player3 = (MediaPlayer) holder.player;
                if (player3 != null) {
                    player3.pause();
                    ((CountdownController) holder.callback).getFragment().setMusicPlaying(false);
                }
                return;
            default:
                MediaPlayer player4 = (MediaPlayer) holder.player;
                if (player4 != null) {
                    player4.stop();
                    ((MediaPlayer) holder.player).release();
                    // Clearing the reference sends later tasks on this holder down their
                    // null-check branch instead of touching a released player.
                    holder.player = null;
                    return;
                }
                return;
        }
    }
}
