// Stand-in for the ads SDK's cache service client; no such service exists here, so connect does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Looper;

public final class ra_2 implements client.RemoteClient {
    public ra_2(Context context, Looper looper, cp0 callbacks, xx failureListener, int kind) {
    }

    @Override
    public void connect() {
    }
}
