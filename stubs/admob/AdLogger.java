// Stands in for the Google ads SDK's internal logger.
package admob;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {
    }

    public static void log(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
