// Stands in for the ads SDK's check that the Play Store overlay service exists; there is none here.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class yu0 {
    public static boolean a(Context context) {
        return false;
    }
}
