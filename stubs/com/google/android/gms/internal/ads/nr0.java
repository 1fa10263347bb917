// Stand-in for the ads SDK's debug logging switch.
package com.google.android.gms.internal.ads;

public final class nr0 {
    public static boolean a;
}
