// Stands in for the ads SDK's overlay session token (session token or app id).
package com.google.android.gms.internal.ads;

public final class hu0 {
    public final String a;
    public final String b;

    public hu0(String sessionToken, String appId) {
        a = sessionToken;
        b = appId;
    }
}
