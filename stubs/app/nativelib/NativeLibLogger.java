// Stands in for the native-library loader's logger.
package app.nativelib;

import android.util.Log;

public final class NativeLibLogger {
    public static void c(String format, Object[] args) {
        Log.d("NativeLib", String.format(format, args));
    }
}
