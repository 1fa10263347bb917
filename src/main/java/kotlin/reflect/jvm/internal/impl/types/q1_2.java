package kotlin.reflect.jvm.internal.impl.types;

// kotlin-reflect TypeProjection look-alike: c() is star, getType(), a() variance.
public interface q1_2 {
    boolean c();

    e0_2 getType();

    f2_2 a();
}
