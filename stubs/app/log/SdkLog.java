// Stands in for FaceUnity's SDK logger.
package app.log;

import android.util.Log;

public final class SdkLog {
    public static void a(String tag, String message) {
        Log.d(tag, message);
    }
}
