// Stand-in for Play services' thread check: n says whether the caller is on the main thread.
package we;

import android.os.Looper;

public class i_2 {
    public static boolean n() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
