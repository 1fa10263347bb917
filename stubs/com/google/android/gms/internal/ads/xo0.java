// Stands in for the ads SDK's ad request configuration.
package com.google.android.gms.internal.ads;

public final class xo0 {
    public Object i;
}
