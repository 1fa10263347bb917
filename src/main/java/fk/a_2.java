package fk;

import android.util.Pair;

// R8-merged statics: the ads SDK's signal ping (F; no ads service here).
public final class a_2 {
    public static void F(Object pinger, Object info, String action, Pair... params) {
    }
}
