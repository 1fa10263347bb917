// Stand-in for an ads SDK internal object released through d().
package com.google.android.gms.internal.ads;

public class zz {
    public void d() {
    }
}
