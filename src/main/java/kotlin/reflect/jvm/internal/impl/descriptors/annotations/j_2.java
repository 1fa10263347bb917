/*
 * Wraps a list as one annotations object.
 */
package kotlin.reflect.jvm.internal.impl.descriptors.annotations;

import java.util.List;

// kotlin-reflect CompositeAnnotations look-alike.
public final class j_2 implements i_2 {
    /**
     * Kept as given, not copied.
     */
    public final List a;

    public j_2(List a, int kind) {
        this.a = a;
    }
}
