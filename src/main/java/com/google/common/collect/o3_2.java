// Guava's MapMakerInternalMap.Segment (package-private there): one lock-guarded part of the map.
package com.google.common.collect;

public abstract class o3_2 {
    public final j4_2 a;
    public final int b;

    public o3_2(j4_2 map, int initialCapacity, int maxSegmentSize) {
        a = map;
        b = maxSegmentSize;
    }

    public static boolean isCollected(m3_2 entry) {
        return entry instanceof x3_2 && ((x3_2) entry).d.get() == null;
    }
}
