// Stand-in for an ads SDK internal callback taking one value.
package com.google.android.gms.internal.ads;

public interface t20 {
    void zza(Object o);
}
