// Stand-in for Google Mobile Ads' ad loader listener binder interface (no members called).
package com.google.android.gms.internal.ads;

public interface ek_2 { }
