package kotlin.reflect.jvm.internal.impl.descriptors.impl;

import java.util.Collection;

// kotlin-reflect callable descriptor look-alike: k() overridden descriptors, a() original.
public interface e1_2 {
    Collection k();

    Object a();
}
