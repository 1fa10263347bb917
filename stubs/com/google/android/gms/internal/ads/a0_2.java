// Stand-in for the ads SDK's bundled media extractor.
package com.google.android.gms.internal.ads;

public interface a0_2 {
}
