package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.IntStream;

// Measurement script array value (zzae) look-alike: n() iterates the indices, k(i) reads one.
public final class d_2 implements n_2 {
    public final List<n_2> a = new ArrayList<>();

    public Iterator<Integer> n() {
        return IntStream.range(0, a.size()).iterator();
    }

    public n_2 k(int index) {
        return a.get(index);
    }
}
