// Stand-in for the ads SDK's bundled media track output.
package com.google.android.gms.internal.ads;

public interface r0_2 {
}
