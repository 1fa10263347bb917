// Stands in for the ads SDK's bound service wrapper: b is the service client.
package com.google.android.gms.internal.ads;

public final class xw {
    public final Object b;

    public xw(Object service, int kind) {
        b = service;
    }
}
