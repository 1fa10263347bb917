package kotlin.reflect.jvm.internal.impl.builtins.jvm;

import kotlin.reflect.jvm.internal.impl.descriptors.g_2;
import kotlin.reflect.jvm.internal.impl.descriptors.j_2;

// R8-merged class: k(class) gives a read-only collection's mutable counterpart (none known here), o a constant.
public final class e_2 {
    public static int o;

    public static j_2 k(g_2 readOnly) {
        return null;
    }
}
