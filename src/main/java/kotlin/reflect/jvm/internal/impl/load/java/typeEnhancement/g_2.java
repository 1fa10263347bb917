package kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement;

// kotlin-reflect JavaTypeQualifiers look-alike: nullability, mutability, definitely-not-null flags.
public final class g_2 {
    public j_2 a;
    public h_2 b;
    public boolean c;
    public boolean d;
}
