// Guava's MapMakerInternalMap.WeakValueReferenceImpl (package-private there): a weak value that knows its entry.
package com.google.common.collect;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class h4_2 extends WeakReference<Object> {
    public final x3_2 b;

    public h4_2(ReferenceQueue<Object> queue, Object value, x3_2 entry) {
        super(value, queue);
        b = entry;
    }

    public h4_2 a(ReferenceQueue<Object> queue, x3_2 entry) {
        return new h4_2(queue, get(), entry);
    }
}
