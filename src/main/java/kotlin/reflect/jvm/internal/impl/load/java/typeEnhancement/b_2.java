package kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement;

import kotlin.jvm.functions.Function1;

// kotlin-reflect index-to-qualifiers function look-alike.
public interface b_2 extends Function1<Integer, Object> {
}
