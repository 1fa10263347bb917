/*
 * A flexible type between two simple bounds that also carries the m0_2 marker; the constructor
 * only stores the bounds.
 */
package kotlin.reflect.jvm.internal.impl.load.java.lazy.types;

import kotlin.reflect.jvm.internal.impl.types.m0_2;
import kotlin.reflect.jvm.internal.impl.types.n0_2;
import kotlin.reflect.jvm.internal.impl.types.w_2;

// kotlin-reflect RawTypeImpl look-alike.
public final class j_2 extends w_2 implements m0_2 {
    public j_2(n0_2 lower, n0_2 upper) {
        super(lower, upper);
    }
}
