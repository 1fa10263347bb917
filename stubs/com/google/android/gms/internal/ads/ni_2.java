// Stand-in for Google Mobile Ads' native ad options parcel (no members called).
package com.google.android.gms.internal.ads;

public final class ni_2 { }
