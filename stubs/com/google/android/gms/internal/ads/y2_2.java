// Stand-in for the ads SDK's bundled seek timestamp converter.
package com.google.android.gms.internal.ads;

public interface y2_2 {
    long k(long timeUs);
}
