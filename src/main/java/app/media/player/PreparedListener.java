package app.media.player;

import app.tasks.MainHandlerHolder;

import android.media.MediaPlayer;
import android.os.Handler;

import com.faceunity.fu_ui.view.t0_2;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final MainHandlerHolder holder;

    public PreparedListener(MainHandlerHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        holder.preparing = false;
        ((MediaPlayer) holder.player).start();
        t0_2 controller = (t0_2) holder.callback;
        controller.a.f2 = true;
        Handler h = controller.a.g2;
        if (h != null) {
            h.post(controller.a.k2);
        }
    }
}
