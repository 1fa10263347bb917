// Stand-in for the ads SDK's pending cache response of one connector.
package com.google.android.gms.internal.ads;

public final class ta_2 {
    public ta_2(b5_2 connector) {
    }
}
