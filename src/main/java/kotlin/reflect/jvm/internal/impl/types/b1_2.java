package kotlin.reflect.jvm.internal.impl.types;

// kotlin-reflect TypeAttributes look-alike.
public final class b1_2 {
}
