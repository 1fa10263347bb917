package app.media.player;

import app.tasks.MainHandlerHolder;

import android.media.MediaPlayer;
import android.os.Handler;

import com.faceunity.fu_ui.view.t0_2;
import com.faceunity.fu_ui.view.u1_2;

public final class MediaControlTask implements Runnable {
    public final int action;
    public final MainHandlerHolder holder;

    public MediaControlTask(MainHandlerHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                MediaPlayer player = (MediaPlayer) holder.player;
                if (player != null) {
                    player.stop();
                    ((t0_2) holder.callback).a.f2 = false;
                }
                return;
            case 1:
                MediaPlayer player2 = (MediaPlayer) holder.player;
                if (player2 != null) {
                    player2.start();
                    u1_2 fragment2 = ((t0_2) holder.callback).a;
                    fragment2.f2 = true;
                    Handler h2 = fragment2.g2;
                    if (h2 != null) {
                        h2.post(fragment2.k2);
                    }
                    return;
                }
                return;
            case 2:
                MediaPlayer player3 = (MediaPlayer) holder.player;
                if (player3 != null) {
                    player3.pause();
                    ((t0_2) holder.callback).a.f2 = false;
                }
                return;
            default:
                MediaPlayer player4 = (MediaPlayer) holder.player;
                if (player4 != null) {
                    player4.stop();
                    ((MediaPlayer) holder.player).release();
                    holder.player = null;
                    return;
                }
                return;
        }
    }
}
