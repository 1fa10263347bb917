/*
 * Lazily creates one Handler on the main looper; synchronized stops two threads from creating
 * separate ones.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

/** The main thread's Handler. */
public final class MainThread {
    private static Handler handler;

    public static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
