// Stands in for the ads SDK's exception reporter (here the log).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

public class ym_2 {
    public static ym_2 b(Context context) {
        return new ym_2();
    }

    public void a(String where, Throwable error) {
        Log.w("Ads", where, error);
    }
}
