// Stand-in for Play Billing's bundled protobuf UTF-8 check of a sequence cut off at the limit.
package com.google.android.gms.internal.play_billing;

public final class p2_2 {
    public static int a(byte[] bytes, int index, int limit) {
        return -1;
    }
}
