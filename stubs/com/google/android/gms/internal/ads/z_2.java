// Stand-in for the ads SDK's bundled track output that discards samples.
package com.google.android.gms.internal.ads;

public final class z_2 implements r0_2 {
}
