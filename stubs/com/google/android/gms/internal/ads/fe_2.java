// Stand-in for an ads SDK flag; d (the search-ad page path) is empty with no ads SDK.
package com.google.android.gms.internal.ads;

public final class fe_2 {
    public static final fe_2 d = new fe_2();

    public Object i() {
        return "";
    }
}
