package kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement;

import kotlin.reflect.jvm.internal.impl.types.n0_2;

// kotlin-reflect NotNullTypeParameter look-alike wrapping a simple type.
public final class i_2 extends n0_2 {
    public final n0_2 a;

    public i_2(n0_2 a) {
        this.a = a;
    }
}
