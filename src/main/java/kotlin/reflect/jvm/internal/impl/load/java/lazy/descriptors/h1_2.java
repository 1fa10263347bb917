/*
 * A shared function that returns class descriptors unchanged and maps anything else, including
 * null, to null.
 */
package kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.g_2;

// kotlin-reflect supertype-to-class-descriptor mapper look-alike (keeps class descriptors).
public final class h1_2 implements Function1<Object, Object> {
    /**
     * It keeps no state, so one instance serves every caller.
     */
    public static final h1_2 INSTANCE = new h1_2();

    @Override
    public Object invoke(Object type) {
        return type instanceof g_2 ? type : null;
    }
}
