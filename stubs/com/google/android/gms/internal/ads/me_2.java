// Stand-in for an ads SDK feature flag; c (CSI reporting) is off.
package com.google.android.gms.internal.ads;

public final class me_2 {
    public static final me_2 c = new me_2();

    public Object i() {
        return Boolean.FALSE;
    }
}
