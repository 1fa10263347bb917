package kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.i_2;

// kotlin-reflect enhancement marker annotations look-alike: a nullability, b mutability.
public final class z0_2 {
    public static final i_2 a = new i_2() {
    };
    public static final i_2 b = new i_2() {
    };
}
