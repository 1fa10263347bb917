// Stand-in for the ads SDK's bundled Ogg seeker: e reads ahead, a gives the seek map, d starts a seek.
package com.google.android.gms.internal.ads;

public interface c0_2 {
    long e(b0_2 input);

    m0_2 a();

    void d(long target);
}
