// Stand-in for the ads SDK's bundled Tink AES-CTR-HMAC AEAD parameters.
package com.google.android.gms.internal.ads;

public class h21 extends l11 {
    public int a;
    public int b;
    public int c;
    public int d;
    public g21 e;
    public f21 f;
}
