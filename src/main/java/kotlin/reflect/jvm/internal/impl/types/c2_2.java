package kotlin.reflect.jvm.internal.impl.types;

import kotlin.reflect.jvm.internal.impl.descriptors.i1_2;

// kotlin-reflect TypeUtils look-alike: l() star projection (none is built here).
public final class c2_2 {
    public static r1_2 l(i1_2 parameter) {
        return null;
    }
}
