// Guava's MapMakerInternalMap.Segment (package-private there): one lock-guarded part of the map.
package com.google.common.collect;

public abstract class o3_2 {
    public final j4_2 a;
    public final int b;

    public o3_2(j4_2 map, int initialCapacity, int maxSegmentSize) {
        a = map;
        b = maxSegmentSize;
    }
}
