/*
 * Throws IllegalArgumentException carrying the given message whenever the condition is false.
 */
package checks;

public final class Checks {
    private Checks() {
    }

    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
