package kotlin.reflect.jvm.internal.impl.types;

// kotlin-reflect Variance look-alike.
public final class f2_2 {
}
