// Stand-in for the ads SDK's CSI parameter values.
package com.google.android.gms.internal.ads;

public final class td_2 {
    public static final String b = "";
    public static final String c = "";
}
