// Stand-in for an ads SDK internal marker type of its bundled Tink.
package com.google.android.gms.internal.ads;

public interface l51 {
}
