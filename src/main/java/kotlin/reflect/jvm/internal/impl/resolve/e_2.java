package kotlin.reflect.jvm.internal.impl.resolve;

import kotlin.reflect.jvm.internal.impl.descriptors.g_2;

// kotlin-reflect DescriptorUtils look-alike: g() gives a descriptor's unsafe fully qualified name.
public final class e_2 {
    public static el.e_2 g(g_2 descriptor) {
        return new el.e_2(String.valueOf(descriptor));
    }
}
