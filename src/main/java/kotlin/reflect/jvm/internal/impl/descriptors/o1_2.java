package kotlin.reflect.jvm.internal.impl.descriptors;

// kotlin-reflect CallableMemberDescriptor look-alike.
public interface o1_2 {
}
