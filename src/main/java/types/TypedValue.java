package types;

import kotlin.reflect.jvm.internal.impl.types.e0_2;

// kotlin-reflect holder of a KotlinType.
public interface TypedValue {
    e0_2 getType();
}
