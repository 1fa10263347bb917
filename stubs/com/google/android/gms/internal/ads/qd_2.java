// Stand-in for the ads SDK's flag list; every flag is off (y8: signal webview set-up events and retries, z8: its retry limit).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class qd_2 {
    public static final md_2 y8 = new md_2(Boolean.FALSE);
    public static final md_2 z8 = new md_2(0);
    public static final md_2 P3 = new md_2(Boolean.FALSE);
    public static final md_2 Q3 = new md_2(Boolean.FALSE);
    public static final md_2 H9 = new md_2(Boolean.FALSE);
    public static final md_2 x9 = new md_2(Boolean.FALSE);

    public static void a(Context context) {
    }
}
