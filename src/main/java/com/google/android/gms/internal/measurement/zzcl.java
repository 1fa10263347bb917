package com.google.android.gms.internal.measurement;

import android.os.Bundle;

// Measurement initialisation parameters look-alike: g holds the default consent bundle.
public final class zzcl {
    public Bundle g;
}
