// Guava's MapMakerInternalMap.StrongKeyWeakValueEntry (package-private there): a strong key, its hash, the next entry and a weak value.
package com.google.common.collect;

public final class x3_2 implements m3_2 {
    public final Object a;
    public final int b;
    public final x3_2 c;
    public volatile h4_2 d = new h4_2(null, null, this);

    public x3_2(Object key, int hash, x3_2 next) {
        a = key;
        b = hash;
        c = next;
    }
}
