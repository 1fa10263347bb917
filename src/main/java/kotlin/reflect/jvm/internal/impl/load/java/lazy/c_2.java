package kotlin.reflect.jvm.internal.impl.load.java.lazy;

// kotlin-reflect lazy Java resolver components look-alike.
public final class c_2 {
}
