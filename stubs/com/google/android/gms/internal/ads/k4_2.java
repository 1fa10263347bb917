// Stand-in for the ads SDK's bundled APK signature "not signed" exception.
package com.google.android.gms.internal.ads;

public class k4_2 extends RuntimeException {
}
