package common;

/** State the editor's panels share: the last accepted tap, to drop double taps. */
public final class EditorUtils {
    public static long lastClickTime;
    public static String[] colorArrays = new String[0];

    private EditorUtils() {
    }
}
