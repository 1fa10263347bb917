// Stand-in for the analytics SDK's logger: the error level writes to logcat.
package analytics;

import android.util.Log;

public final class AnalyticsLogger {
    public final Level error = new Level();

    public static final class Level {
        public void log(String message) {
            Log.e("Analytics", message);
        }

        public void logValue(Object value, String message) {
            Log.e("Analytics", message + ": " + value);
        }
    }
}
