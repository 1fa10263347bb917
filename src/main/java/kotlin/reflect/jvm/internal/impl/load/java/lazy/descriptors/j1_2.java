package kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors;

// kotlin-reflect lazy Java class scope constants look-alike.
public final class j1_2 {
    public static int p;
}
