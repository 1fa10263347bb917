package kotlin.reflect.jvm.internal.impl.types;

// kotlin-reflect FlexibleType look-alike: lower (b) and upper (c) bounds.
public class w_2 extends e2_2 {
    public final n0_2 b;
    public final n0_2 c;

    public w_2(n0_2 b, n0_2 c) {
        this.b = b;
        this.c = c;
    }
}
