// Stand-in for the ads SDK's switches; every switch is off.
package com.google.android.gms.internal.ads;

public final class pe_2 {
    public static final pe_2 j = new pe_2();

    public Object i() {
        return Boolean.FALSE;
    }
}
