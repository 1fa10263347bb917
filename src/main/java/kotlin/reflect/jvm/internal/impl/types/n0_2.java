/*
 * Every accessor returns a fixed default: an empty argument list, a null constructor and null
 * annotations, and false. C0_2 returns this same instance whatever nullability is asked for.
 */
package kotlin.reflect.jvm.internal.impl.types;

import java.util.Collections;
import java.util.List;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.i_2;

// kotlin-reflect SimpleType look-alike.
public class n0_2 extends e2_2 {
    public List t0() {
        return Collections.emptyList();
    }

    public j1_2 v0() {
        return null;
    }

    public i_2 getAnnotations() {
        return null;
    }

    public boolean w0() {
        return false;
    }

    public n0_2 C0_2(boolean nullable) {
        return this;
    }
}
