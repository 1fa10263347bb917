// Stand-in for the ads SDK's bundled media extractor input.
package com.google.android.gms.internal.ads;

public interface b0_2 {
}
