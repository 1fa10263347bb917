/*
 * Position of a type part: flexible lower, flexible upper, or inflexible.
 */
package kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement;

// kotlin-reflect TypeComponentPosition look-alike.
public enum w0_2 {
    FLEXIBLE_LOWER, FLEXIBLE_UPPER, INFLEXIBLE
}
