// Stands in for the ads SDK's overlay result: an error code and its data.
package com.google.android.gms.internal.ads;

public final class gu0 {
    public final int a;
    public final Object b;

    public gu0(int code, Object data) {
        a = code;
        b = data;
    }
}
