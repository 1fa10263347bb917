// Stand-in for the ads SDK's service locator: A.g reports exceptions (here to the log).
package yd;

import android.util.Log;

public final class i_2 {
    public static final class Reporter {
        public void f(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }

    public static final i_2 A = new i_2();

    public final Reporter g = new Reporter();
}
