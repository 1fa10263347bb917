// Stand-in for the ads SDK's bundled extractor constants.
package com.google.android.gms.internal.ads;

public final class d0_2 {
    public static final int a = 0;
}
