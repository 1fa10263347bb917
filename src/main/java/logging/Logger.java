package logging;

import android.util.Log;

// Debug log for ads requests.
public final class Logger {
    public static void log(String message) {
        Log.d("Ads", message);
    }
}
