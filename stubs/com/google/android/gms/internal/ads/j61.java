// Stand-in for the ads SDK's bundled Tink HMAC enum converters: a variants, b hash types.
package com.google.android.gms.internal.ads;

public final class j61 {
    public static final ov a = new ov();
    public static final ov b = new ov();
}
