package kotlin.reflect.jvm.internal.impl.descriptors;

// kotlin-reflect ClassDescriptor look-alike.
public interface g_2 extends j_2 {
}
