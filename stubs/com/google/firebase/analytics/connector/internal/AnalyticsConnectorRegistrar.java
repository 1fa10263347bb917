// Stand-in for Firebase's analytics connector registrar; no connector is available here.
package com.google.firebase.analytics.connector.internal;

import androidx.appcompat.widget.u3_2;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(u3_2 container) {
        return null;
    }
}
