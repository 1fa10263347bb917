// Stand-in for an ads SDK internal value supplier.
package com.google.android.gms.internal.ads;

public interface w_2 {
    Object zza_6();
}
