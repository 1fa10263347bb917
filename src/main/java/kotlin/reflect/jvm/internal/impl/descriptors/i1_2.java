package kotlin.reflect.jvm.internal.impl.descriptors;

// kotlin-reflect TypeParameterDescriptor look-alike.
public interface i1_2 {
}
