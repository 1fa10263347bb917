// The attributes an emoji EditText reads (index 14 is its enabled flag).
package attrs;

public final class StyleableAttrs {
    public static final int[] attributes = new int[15];

    private StyleableAttrs() {
    }
}
