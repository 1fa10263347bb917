// Stand-in for the ads SDK's cache service connector: b is its lock, c its client, d its context.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class b5_2 {
    public final Object b = new Object();
    public client.RemoteClient c;
    public final Object d;

    public b5_2(Context context) {
        d = context;
    }
}
