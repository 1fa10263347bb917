// Stand-in for the ads SDK's cache request parcel.
package com.google.android.gms.internal.ads;

public class zzayb {
}
