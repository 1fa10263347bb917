package kotlin.reflect.jvm.internal.impl.builtins.jvm;

import java.util.HashMap;

// JavaToKotlinClassMap look-alike: j maps mutable to read-only collection names, k the reverse (empty here).
public final class d_2 {
    public static final HashMap j = new HashMap();
    public static final HashMap k = new HashMap();
}
