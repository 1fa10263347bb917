// Stand-in for the ads SDK's debug logger.
package adslog;

import android.util.Log;

public final class AdsDebugLogger {
    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
