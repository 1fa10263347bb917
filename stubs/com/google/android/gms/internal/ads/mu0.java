// Stands in for the ads SDK's overlay service client: there is no Play Store service here, so a is null.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class mu0 {
    public static final tq c = new tq();
    public final wu0 a = null;

    public mu0(Context context) {
    }
}
