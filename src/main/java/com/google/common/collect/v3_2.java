// Guava's MapMakerInternalMap.StrongKeyStrongValueEntry (package-private there): a key, its hash, the next entry, d the value.
package com.google.common.collect;

public final class v3_2 implements m3_2 {
    public final Object a;
    public final int b;
    public final v3_2 c;
    public volatile Object d;

    public v3_2(Object key, int hash, v3_2 next) {
        a = key;
        b = hash;
        c = next;
    }
}
