package com.google.android.gms.internal.measurement;

import common.ValueTriple;

// Measurement EES evaluator (zzc) look-alike: with no script loaded, no event is ever edited.
public final class f0_2 {
    public ValueTriple c;

    public boolean b(b_2 event) {
        return false;
    }
}
