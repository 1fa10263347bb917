// Stand-in for the ads SDK's bundled media seek map.
package com.google.android.gms.internal.ads;

public interface m0_2 {
}
