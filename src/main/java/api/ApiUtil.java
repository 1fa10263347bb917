/*
 * Null check that returns the value it was given, so callers can use it inline.
 */
package api;

public final class ApiUtil {
    private ApiUtil() {
    }

    public static <T> T validate(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
