// Stand-in for the ads SDK's bundled media extractor output: v opens a track, t ends the tracks, u sets the seek map.
package com.google.android.gms.internal.ads;

public interface r_2 {
    r0_2 v(int id, int type);

    void t();

    void u(m0_2 seekMap);
}
