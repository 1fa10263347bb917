package kotlin.reflect.jvm.internal.impl.types;

// kotlin-reflect TypeProjectionImpl look-alike.
public interface r1_2 extends q1_2 {
}
