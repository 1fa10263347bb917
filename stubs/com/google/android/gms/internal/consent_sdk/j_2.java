// Stands in for the UMP SDK's consent form: pending load and dismiss callbacks.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class j_2 {
    public final AtomicReference i = new AtomicReference();
    public final AtomicReference j = new AtomicReference();
    public boolean l;

    public void b() {
        l = false;
    }
}
