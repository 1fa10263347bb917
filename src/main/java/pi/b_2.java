package pi;

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.i_2;
import kotlin.reflect.jvm.internal.impl.types.b1_2;

// R8-merged statics: kotlin-reflect's type attributes from annotations (K).
public final class b_2 {
    public static b1_2 K(i_2 annotations) {
        return new b1_2();
    }
}
