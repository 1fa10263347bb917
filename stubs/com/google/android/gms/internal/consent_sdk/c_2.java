// Stands in for the UMP SDK's application component (what a consent form is built from).
package com.google.android.gms.internal.consent_sdk;

public final class c_2 {
}
