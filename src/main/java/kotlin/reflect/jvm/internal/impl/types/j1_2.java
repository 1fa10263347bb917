package kotlin.reflect.jvm.internal.impl.types;

import java.util.Collection;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.j_2;

// kotlin-reflect TypeConstructor look-alike: a() classifier, b() supertypes, getParameters().
public interface j1_2 {
    j_2 a();

    Collection b();

    List getParameters();
}
