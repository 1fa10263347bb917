package kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement;

// kotlin-reflect MutabilityQualifier look-alike.
public enum h_2 {
    READ_ONLY, MUTABLE
}
