// Stand-in for the ads SDK's bundled device info: a is the SDK level.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class ku0 {
    public static final int a = Build.VERSION.SDK_INT;
}
