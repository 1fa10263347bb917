// Stand-in for Firebase Analytics' log channel of one level.
package df;

import android.util.Log;

public final class h1_2 {
    public void b(String message) {
        // Logs at debug whatever the channel's level, unlike Firebase.
        Log.d("FA", message);
    }

    public void c(Object arg, String message) {
        Log.d("FA", message + " " + arg);
    }

    public void d(String message, Object arg1, Object arg2) {
        Log.d("FA", message + " " + arg1 + " " + arg2);
    }

    public void e(String message, Object arg1, Object arg2, Object arg3) {
        Log.d("FA", message + " " + arg1 + " " + arg2 + " " + arg3);
    }
}
