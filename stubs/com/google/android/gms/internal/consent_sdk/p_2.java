// Stand-in for the UMP consent SDK's application holder.
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class p_2 {
    public p_2(Application application) {
    }
}
