/*
 * Immutable value holder whose equality and hash cover all three fields, so equal instances match
 * as map keys or set members.
 */
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.Objects;

// Measurement event (zzaa) look-alike: name, timestamp and parameters, compared by value.
public final class b_2 {
    public final String a;
    public final long b;
    public final Map c;

    public b_2(String a, long b, Map c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public boolean equals(Object o) {
        // A null a throws NullPointerException here; c may be null.
        return o instanceof b_2 && a.equals(((b_2) o).a) && b == ((b_2) o).b && Objects.equals(c, ((b_2) o).c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
