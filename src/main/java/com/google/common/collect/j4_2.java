// Guava's MapMakerInternalMap (package-private there): the concurrent map built from segments.
package com.google.common.collect;

public class j4_2 {
}
