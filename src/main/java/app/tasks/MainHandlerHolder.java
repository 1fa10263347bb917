/*
 * Each holder starts its own "music_player" HandlerThread and keeps a Handler on its looper.
 * playMusic swaps in a fresh MediaPlayer and sets its source. It hands this holder to the prepared
 * and completion listeners and then starts an asynchronous prepare. preparing is set just before
 * prepareAsync and is cleared again if any setup step throws.
 */
package app.tasks;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;

import app.media.player.CompletionListener;
import app.media.player.NoopBufferingListener;
import app.media.player.PreparedListener;

/** Plays a music effect's track on its own thread; MediaControlTask pauses, resumes, stops or releases it. */
public final class MainHandlerHolder {
    public Context context;
    /** Told when playback starts and stops (the camera's CountdownController). */
    public Object callback;
    public Handler handler;
    public Object player;
    public boolean preparing;

    public MainHandlerHolder(Context context, Object callback) {
        this.context = context;
        this.callback = callback;
        HandlerThread thread = new HandlerThread("music_player");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public Object getListener() {
        return callback;
    }

    public void setListener(Object listener) {
        this.callback = listener;
    }

    /** Plays a file path or an asset path from the start; runs on the music thread. */
    public void playMusic(String path, boolean looping) {
        if (path == null || context == null) {
            return;
        }
        // Releasing the earlier player first keeps a second call from leaving two players alive.
        if (player != null) {
            ((MediaPlayer) player).release();
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        try {
            // A leading slash means an absolute file path such as "/sdcard/a.mp3"; anything else,
            // such as "music/a.mp3", is opened from the APK's assets.
            if (path.startsWith("/")) {
                mediaPlayer.setDataSource(path);
            } else {
                try (AssetFileDescriptor fd = context.getAssets().openFd(path)) {
                    mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                }
            }
            mediaPlayer.setOnPreparedListener(new PreparedListener(this));
            mediaPlayer.setOnCompletionListener(new CompletionListener(this, looping));
            mediaPlayer.setOnBufferingUpdateListener(new NoopBufferingListener());
            preparing = true;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Any failure, such as a missing asset, releases the new player and nulls player, so
            // the field does not point at a released instance.
            preparing = false;
            mediaPlayer.release();
            player = null;
        }
    }
}
