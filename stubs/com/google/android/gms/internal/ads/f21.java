// Stand-in for the ads SDK's bundled Tink AES-CTR-HMAC hash type.
package com.google.android.gms.internal.ads;

public final class f21 {
    public static final f21 b = new f21();
    public static final f21 c = new f21();
    public static final f21 d = new f21();
    public static final f21 e = new f21();
    public static final f21 f = new f21();
}
