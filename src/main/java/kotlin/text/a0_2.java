package kotlin.text;

// StringsKt look-alike.
public final class a0_2 {
    public static CharSequence T0(CharSequence s) {
        return StringsKt.trim(s);
    }

    public static int y0(CharSequence s, String part, int mask) {
        return StringsKt.lastIndexOf(s, part, StringsKt.getLastIndex(s), false);
    }

    public static int u0(CharSequence s, String part, int start, boolean ignoreCase, int mask) {
        return StringsKt.indexOf(s, part, start, ignoreCase);
    }

    public static boolean m0(CharSequence s, CharSequence part, boolean ignoreCase) {
        return StringsKt.contains(s, part, ignoreCase);
    }

    public static boolean o0(String s, String suffix) {
        return s.endsWith(suffix);
    }

    public static boolean M0(String s, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static boolean w0(CharSequence s) {
        return StringsKt.isBlank(s);
    }
}
