package app.media.player;

import app.tasks.MainHandlerHolder;

import android.media.MediaPlayer;

import com.faceunity.fu_ui.view.t0_2;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final MainHandlerHolder holder;
    public final boolean looping;

    public CompletionListener(MainHandlerHolder holder, boolean looping) {
        this.holder = holder;
        this.looping = looping;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        if (holder.preparing) {
            ((t0_2) holder.callback).a.f2 = false;
        } else if (looping) {
            ((MediaPlayer) holder.player).seekTo(0);
            ((MediaPlayer) holder.player).start();
        } else {
            ((t0_2) holder.callback).a.f2 = false;
        }
    }
}
