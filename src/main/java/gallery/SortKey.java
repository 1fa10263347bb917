/*
 * Pairs a long key with a mutable label and value, and orders instances by the key alone, so two
 * keys that are equal compare as 0 whatever their label or value.
 */
package gallery;

import kotlin.jvm.internal.Intrinsics;

public final class SortKey implements Comparable {
    public final long key;
    public String label;
    public long value;

    public SortKey(long key, long value, String label) {
        super();
        this.key = key;
        this.label = label;
        this.value = value;
    }

    @Override 
    public final int compareTo(Object obj) {
        SortKey other = (SortKey) obj;
        Intrinsics.checkNotNullParameter(other, "other");
        long ownKey = this.key;
        long otherKey = other.key;
        // Compares with < and == instead of subtracting, so keys far apart, such as Long.MIN_VALUE
        // and 1, cannot overflow into the wrong sign.
        return ownKey < otherKey ? -1 : ownKey == otherKey ? 0 : 1;
    }

    /**
     * Leaves label null and value 0.
     */
    public SortKey(long key) {
        super();
        this.key = key;
    }
}
