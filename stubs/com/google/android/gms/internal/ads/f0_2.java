// Stand-in for the ads SDK's bundled unseekable seek map (duration, start position).
package com.google.android.gms.internal.ads;

public final class f0_2 implements m0_2 {
    public f0_2(long durationUs, long startPosition) {
    }
}
