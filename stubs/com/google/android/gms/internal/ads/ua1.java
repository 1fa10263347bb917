// Stand-in for the ads SDK's bundled protobuf extension registry.
package com.google.android.gms.internal.ads;

public final class ua1 {
    public static final Object c = new Object();
}
