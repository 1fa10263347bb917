// Stands in for the ads SDK's logger.
package app.common;

import android.util.Log;

public final class MosaicTouchHandler {
    public static void a(String message) {
        Log.d("Ads", message);
    }

    public static void j(String message) {
        Log.w("Ads", message);
    }
}
