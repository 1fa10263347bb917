// Guava's MapMakerInternalMap.StrongKeyDummyValueSegment (package-private there).
package com.google.common.collect;

public final class u3_2 extends o3_2 {
    public u3_2(j4_2 map, int initialCapacity, int maxSegmentSize) {
        // Adds nothing to the base segment; its constructor only forwards all three arguments.
        super(map, initialCapacity, maxSegmentSize);
    }
}
