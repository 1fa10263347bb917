// Stand-in for the ads SDK's bundled protobuf parse exception.
package com.google.android.gms.internal.ads;

public class nb1 extends Exception {
}
