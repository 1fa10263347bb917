package kotlin.reflect.jvm.internal.impl.descriptors.annotations;

// kotlin-reflect Annotations look-alike.
public interface i_2 {
}
