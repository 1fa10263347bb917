/*
 * Immutable pair of a key and an optional Long, with value-based equality, hashing and string
 * form.
 */
package app.work;

import kotlin.jvm.internal.Intrinsics;

public final class Preference2 {
    public final String key;
    public final Long value;

    public Preference2(String key, Long value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Preference2)) {
            return false;
        }
        Preference2 preference = (Preference2) obj;
        if (!Intrinsics.areEqual(this.key, preference.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.value, preference.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines with the usual multiplier 31, and a null value adds 0; for example, key "a"
        // with value null hashes to 97 * 31 = 3007. The key must be non-null here.
        int hashCode = this.key.hashCode() * 31;
        Long l = this.value;
        return hashCode + (l == null ? 0 : l.hashCode());
    }

    @Override
    public String toString() {
        return "Preference(key=" + this.key + ", value=" + this.value + ")";
    }
}
