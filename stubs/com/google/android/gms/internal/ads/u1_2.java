// Stand-in for one of the ads SDK's bundled media extractors.
package com.google.android.gms.internal.ads;

public final class u1_2 implements a0_2 {
}
