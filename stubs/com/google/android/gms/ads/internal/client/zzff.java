// Stand-in for Google Mobile Ads' request configuration parcel (no members called).
package com.google.android.gms.ads.internal.client;

public final class zzff { }
