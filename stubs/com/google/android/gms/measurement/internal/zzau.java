// Stands in for Firebase measurement's event parameter bundle (zzau).
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class zzau {
    public final Bundle a;

    public zzau(Bundle a) {
        this.a = a;
    }

    public Bundle h() {
        return new Bundle(a);
    }
}
