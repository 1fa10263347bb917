package app.editor.transform;

/** Mirror state of an image: the horizontal and vertical flags combined. */
public enum FlipDirection {
    NONE, HORIZONTAL, VERTICAL, BOTH;

    /** The saved code: the first letter of the name (N, H, V or B). */
    public final char value() {
        return name().charAt(0);
    }

    public final boolean flipsHorizontally() {
        return this == HORIZONTAL || this == BOTH;
    }

    public final boolean flipsVertically() {
        return this == VERTICAL || this == BOTH;
    }
}
