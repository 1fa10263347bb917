// Guava's MapMakerInternalMap.InternalEntry (package-private there): one entry of a segment's table.
package com.google.common.collect;

public interface m3_2 {
}
