// Stands in for the ads SDK's service logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class tq {
    public void a(String format, Object... args) {
        Log.d("Ads", String.format(format, args));
    }
}
