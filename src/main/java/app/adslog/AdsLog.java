package app.adslog;

import android.util.Log;

/** The ads code's log: one line under the "Ads" tag. */
public final class AdsLog {
    public static void write(String message) {
        Log.d("Ads", message);
    }
}
