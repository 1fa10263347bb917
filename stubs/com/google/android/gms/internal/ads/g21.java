// Stand-in for the ads SDK's bundled Tink AES-CTR-HMAC output variant.
package com.google.android.gms.internal.ads;

public final class g21 {
    public static final g21 b = new g21();
    public static final g21 c = new g21();
    public static final g21 d = new g21();
}
