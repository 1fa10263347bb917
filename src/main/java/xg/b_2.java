package xg;

import kotlin.reflect.jvm.internal.impl.types.e2_2;
import kotlin.reflect.jvm.internal.impl.types.n0_2;
import kotlin.reflect.jvm.internal.impl.types.w_2;

// R8-merged statics: kotlin-reflect's lower (G) and upper (c0) bound of a type.
public final class b_2 {
    public static n0_2 G(e2_2 type) {
        return type instanceof w_2 ? ((w_2) type).b : (n0_2) type;
    }

    public static n0_2 c0(e2_2 type) {
        return type instanceof w_2 ? ((w_2) type).c : (n0_2) type;
    }
}
