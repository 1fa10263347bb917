// Stands in for the ads SDK's version info.
package com.google.android.gms.internal.ads;

public final class zzcbt {
}
