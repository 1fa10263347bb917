// Stands in for the UMP SDK's consent form builder: the app component and the form resources.
package com.google.android.gms.internal.consent_sdk;

public final class k_2 {
    public Object a;
    public n_2 b;
}
