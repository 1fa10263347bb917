// Stand-in for the ads SDK's bundled Tink encrypt-then-authenticate AEAD.
package com.google.android.gms.internal.ads;

public final class s91 {
    public final o51 a;

    public s91(o51 key) {
        a = key;
    }
}
