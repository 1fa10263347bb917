package kotlin.reflect.jvm.internal.impl.types;

// kotlin-reflect KotlinType look-alike.
public class e0_2 {
    public e2_2 y0() {
        return null;
    }
}
