/*
 * Holds the slideshow options as one lazily created shared instance that is filled once from
 * default SharedPreferences. The settings dialog overwrites its fields on confirm, and
 * SlideShowPlayer reads them.
 */
package app.slideshow;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SlideShowSettings {
    public static SlideShowSettings instance;

    /**
     * Reads preferences only when it creates the instance. If the first call passes null, the
     * field defaults below stay, and later calls with a context do not reload them. Not
     * synchronized.
     */
    public static SlideShowSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SlideShowSettings();
            if (context != null) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                instance.intervalSeconds = prefs.getInt("key-interval-time", 3);
                instance.containImage = prefs.getBoolean("key-contain-image", true);
                instance.containVideo = prefs.getBoolean("key-contain-video", true);
                instance.loop = prefs.getBoolean("key_loop", false);
                instance.randomOrder = prefs.getBoolean("key-random-order", false);
                instance.reversePlayback = prefs.getBoolean("key-reverse-playback",
                        false);
            }
        }
        return instance;
    }

    /**
     * Defaults used when no context was given; they equal the preference fallbacks above.
     */
    public int intervalSeconds = 3;
    public boolean containImage = true;
    public boolean containVideo = true;
    public boolean randomOrder = false;
    public boolean reversePlayback = false;
    public boolean loop = false;

}
