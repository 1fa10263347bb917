// Stand-in for the ads SDK's bundled handler wrapper.
package com.google.android.gms.internal.ads;

import android.os.Handler;

public final class vs0 {
    public final Handler a;

    public vs0(Handler handler) {
        a = handler;
    }
}
