package kotlin.reflect.jvm.internal.impl.descriptors;

import kotlin.reflect.jvm.internal.impl.types.j1_2;

// kotlin-reflect ClassifierDescriptor look-alike: d() type constructor.
public interface j_2 {
    j1_2 d();
}
