// Stands in for Firebase measurement's per-level logger: writes to logcat under "FA".
package measurement;

import android.util.Log;

public final class LevelLogger {
    private final int priority;

    public LevelLogger(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void logValue(Object value, String message) {
        log(message + ": " + value);
    }

    public void logValues(String message, Object first, Object second) {
        log(message + ", " + first + ", " + second);
    }
}
