// Stands in for the UMP SDK's consent form resources (the downloaded form page).
package com.google.android.gms.internal.consent_sdk;

public final class n_2 {
}
