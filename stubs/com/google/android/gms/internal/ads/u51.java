// Stand-in for the ads SDK's bundled Tink primitive built from a key.
package com.google.android.gms.internal.ads;

public class u51 {
    public u51(Object unused) {
    }
}
