// Stand-in for the ads SDK's bundled media codec score provider.
package com.google.android.gms.internal.ads;

public interface rm1 {
    int zza_3(Object o);
}
