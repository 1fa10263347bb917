package app.editor.transform;

/** Mirror state of an image: the horizontal and vertical flags combined. */
public enum FlipDirection {
    NONE, HORIZONTAL, VERTICAL, BOTH;

    public final String value() {
        return name();
    }

    public final boolean flipsHorizontally() {
        return this == HORIZONTAL || this == BOTH;
    }

    public final boolean flipsVertically() {
        return this == VERTICAL || this == BOTH;
    }
}
