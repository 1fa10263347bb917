// Stand-in for an ads SDK internal comparer: e tells whether two elements are the same.
package com.google.android.gms.internal.ads;

import java.util.Objects;

public class pj_2 {
    public boolean e(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
