// Stands in for the UMP SDK's provider interface.
package com.google.android.gms.internal.consent_sdk;

public interface p0_2 {
    Object d();
}
