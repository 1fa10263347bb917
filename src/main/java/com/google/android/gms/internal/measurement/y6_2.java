package com.google.android.gms.internal.measurement;

import com.google.android.gms.measurement.internal.zzau;
import java.util.Iterator;

// Iterator over the parameter names of an event bundle (zzat) look-alike.
public final class y6_2 {
    final Iterator<String> keys;

    public y6_2(zzau params) {
        keys = params.a.keySet().iterator();
    }

    public boolean hasNext() {
        return keys.hasNext();
    }

    public String e() {
        return keys.next();
    }
}
