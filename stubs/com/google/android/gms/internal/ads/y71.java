// Stand-in for a protobuf enum of the ads SDK's bundled Tink.
package com.google.android.gms.internal.ads;

public enum y71 {
    SHA1, SHA224, SHA256, SHA384, SHA512
}
