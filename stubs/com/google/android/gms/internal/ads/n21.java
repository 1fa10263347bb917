// Stand-in for the ads SDK's bundled Tink output-prefix variants.
package com.google.android.gms.internal.ads;

public final class n21 {
    public static final Object b = new Object();
}
