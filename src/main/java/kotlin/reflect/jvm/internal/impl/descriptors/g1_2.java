package kotlin.reflect.jvm.internal.impl.descriptors;

// kotlin-reflect descriptor visitor marker look-alike.
public interface g1_2 {
}
