/*
 * Three nullability qualifiers. y0_2's switch map depends on this constant order.
 */
package kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement;

// kotlin-reflect NullabilityQualifier look-alike.
public enum j_2 {
    NULLABLE, NOT_NULL, FORCE_FLEXIBILITY
}
