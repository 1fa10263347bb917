// Stand-in for the ads SDK's bundled Tink HMAC parameters: a key size, b tag size, c variant, d hash type.
package com.google.android.gms.internal.ads;

public class b61 extends l11 {
    public int a;
    public int b;
    public a61 c;
    public z51 d;
}
