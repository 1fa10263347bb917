package kotlin.reflect.jvm.internal.impl.types;

// kotlin-reflect RawType marker look-alike.
public interface m0_2 {
}
