// Guava's MapMakerInternalMap.StrongKeyDummyValueEntry (package-private there): a set entry with no value.
package com.google.common.collect;

public final class t3_2 extends h3_2 {
    public t3_2(Object key, int hash, t3_2 next) {
        super(key, hash, next);
    }
}
