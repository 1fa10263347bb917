// Stands in for the UMP SDK's consent form loader: builds a form from the cached resources.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.atomic.AtomicReference;

public final class m_2 {
    public p0_2 a;
    public final AtomicReference b = new AtomicReference();
    public final AtomicReference<j_2> form = new AtomicReference<>();
}
