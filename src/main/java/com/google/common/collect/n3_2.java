// Guava's MapMakerInternalMap.InternalEntryHelper (package-private there): makes the entries and segments of one strength pair.
package com.google.common.collect;

public interface n3_2 {
    m3_2 d(o3_2 segment, m3_2 entry, m3_2 newNext);

    s3 j();

    s3 l();

    void p(o3_2 segment, m3_2 entry, Object value);

    o3_2 q(j4_2 map, int initialCapacity, int maxSegmentSize);

    m3_2 w(o3_2 segment, Object key, int hash, m3_2 next);
}
