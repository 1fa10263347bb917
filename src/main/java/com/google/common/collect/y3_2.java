// Guava's MapMakerInternalMap.StrongKeyWeakValueSegment (package-private there): a segment with its queue of collected values.
package com.google.common.collect;

import java.lang.ref.ReferenceQueue;

public final class y3_2 extends o3_2 {
    public final ReferenceQueue<Object> queueForValues = new ReferenceQueue<>();

    public y3_2(j4_2 map, int initialCapacity, int maxSegmentSize) {
        super(map, initialCapacity, maxSegmentSize);
    }
}
