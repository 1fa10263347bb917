/*
 * Appends an int and then a suffix to a builder and returns the whole text.
 */
package app.pool;

public final class PoolStrings {
    private PoolStrings() {
    }

    public static String finish(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }
}
