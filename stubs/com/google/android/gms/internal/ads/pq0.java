// Stands in for the ads SDK's ad request parcel.
package com.google.android.gms.internal.ads;

public final class pq0 {
}
