package fk;

import android.util.Pair;

// R8-merged statics: Glide's Preconditions.checkNotNull (g) and the ads SDK's signal ping (F; no ads service here).
public final class a_2 {
    public static Object g(Object value) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(value);
    }

    public static void F(Object pinger, Object info, String action, Pair... params) {
    }
}
