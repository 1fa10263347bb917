/*
 * Static checks that return their argument or throw.
 */
package support;

/** Argument checks that throw on a missing value. */
public final class ArgChecks {
    private ArgChecks() {
    }

    public static String requireNotEmpty(String value) {
        // An empty string fails just as null does, with IllegalArgumentException.
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /**
     * Returning the value lets the check be used inline in an assignment.
     */
    public static <T> T requireNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
