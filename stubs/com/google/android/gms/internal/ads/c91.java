// Stand-in for a protobuf enum of the ads SDK's bundled Tink.
package com.google.android.gms.internal.ads;

public enum c91 {
    TINK, CRUNCHY, RAW
}
