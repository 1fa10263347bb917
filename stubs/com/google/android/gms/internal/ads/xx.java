// Stand-in for the ads SDK's cache connection failure callback.
package com.google.android.gms.internal.ads;

public final class xx {
    public xx(b5_2 connector, ta_2 response, int kind) {
    }
}
