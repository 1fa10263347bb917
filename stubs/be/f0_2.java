// Stand-in for the ads SDK's client logger.
package be;

import android.util.Log;

public final class f0_2 {
    public static void e(String message) {
        Log.d("Ads", message);
    }

    public static void f(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void k(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
