// Stands in for the Google ads SDK's task completion source: b the task the result goes to.
package com.google.android.gms.ads.nonagon.signalgeneration;

import dh.g_2;

public final class k_2 {
    public final g_2 b = new g_2();
}
