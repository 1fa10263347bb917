package kotlin.reflect.jvm.internal.impl.types;

import java.util.List;

// kotlin-reflect KotlinTypeFactory look-alike: a() flexible type, d() simple type.
public final class i0_2 {
    public static e2_2 a(n0_2 lower, n0_2 upper) {
        return new w_2(lower, upper);
    }

    public static n0_2 d(b1_2 attributes, j1_2 constructor, List arguments, boolean nullable, Object refiner) {
        return new n0_2();
    }
}
