// Guava's MapMakerInternalMap.Strength (package-private there): how strongly keys or values are held.
package com.google.common.collect;

public enum s3 {
    STRONG,
    WEAK
}
