package text;

/** Builds a log line from alternating text and number parts; the caller appends the rest. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder concatFourParts(String first, int second, String third, int fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }
}
