// Guava's MapMakerInternalMap.AbstractStrongKeyEntry (package-private there): a key, its hash, c the next entry.
package com.google.common.collect;

public abstract class h3_2 implements m3_2 {
    public final Object a;
    public final int b;
    public final m3_2 c;

    public h3_2(Object key, int hash, m3_2 next) {
        a = key;
        b = hash;
        c = next;
    }
}
