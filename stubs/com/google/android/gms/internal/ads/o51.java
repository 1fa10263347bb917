// Stand-in for the ads SDK's bundled Tink AES-CTR-HMAC AEAD key.
package com.google.android.gms.internal.ads;

public class o51 extends un_2 {
}
