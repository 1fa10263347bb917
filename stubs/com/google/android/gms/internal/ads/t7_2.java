// Stands in for the Google ads SDK's click-signal data: with no ads SDK no signal is appended to a URL.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class t7_2 {
    public Signals b;

    public static Uri c(Uri uri, Object signals) throws u7_2 {
        return uri;
    }

    public interface Signals {
        Object c(Context context);
    }
}
