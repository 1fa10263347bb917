/*
 * Forwards two Comparables to Kotlin's compareValues, where null sorts before any non-null value;
 * the class is never instantiated.
 */
package compare;

// Null-safe natural-order comparison, as kotlin.comparisons.compareValues.
public final class CenterHideAction {
    private CenterHideAction() {
    }

    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
