package kotlin.reflect.jvm.internal.impl.types;

// kotlin-reflect UnwrappedType look-alike.
public class e2_2 extends e0_2 {
}
