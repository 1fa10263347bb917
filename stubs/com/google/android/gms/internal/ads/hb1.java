// Stand-in for an ads SDK callback that takes one value.
package com.google.android.gms.internal.ads;

public interface hb1 {
    void zza(Object value);
}
