// Stand-in for the ads SDK's bundled Tink AES-CTR-HMAC AEAD parameters builder: e hash type, f variant.
package com.google.android.gms.internal.ads;

public class ui0 {
    public int aesKeySize;
    public int hmacKeySize;
    public int ivSize;
    public int tagSize;
    public Object e;
    public Object f;

    public ui0(int unused) {
    }

    public void j(int size) {
        aesKeySize = size;
    }

    public void n(int size) {
        hmacKeySize = size;
    }

    public void o(int size) {
        ivSize = size;
    }

    public void q(int size) {
        tagSize = size;
    }

    public h21 u() {
        return new h21();
    }
}
