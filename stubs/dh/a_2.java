// Stand-in for Firebase's custom thread factory settings: c the thread priority, d the StrictMode policy (null for none).
package dh;

import android.os.StrictMode;

public final class a_2 {
    public final int c;
    public final StrictMode.ThreadPolicy d;

    public a_2(int priority, StrictMode.ThreadPolicy policy) {
        c = priority;
        d = policy;
    }
}
