package app.editor.process;

/** What a render chain is for: the on-screen preview, the saved image, or an extra layer's picture. */
public enum JsonContext {
    Preview(1), Final(2), Extend(3);

    private final int value;

    JsonContext(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
