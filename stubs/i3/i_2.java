// Stands in for the ads SDK's merged helpers: o and q are precondition checks, l0 wraps a signal in a finished future.
package i3;

import com.google.android.gms.internal.ads.c80;
import com.google.android.gms.internal.ads.j01;

public class i_2 {
    public static <T> T o(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void q(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static j01 l0(c80 signal) {
        return new j01(signal);
    }
}
