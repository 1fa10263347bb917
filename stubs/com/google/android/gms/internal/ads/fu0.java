// Stands in for the ads SDK's overlay show request: b is the app id.
package com.google.android.gms.internal.ads;

public final class fu0 {
    public String b;
}
