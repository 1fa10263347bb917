// Stand-in for an ads SDK internal no-argument callback.
package com.google.android.gms.internal.ads;

public interface vq {
    void zza_4();
}
