package binding;

/** R8-merged holder: small view bindings (a root with a carousel image or countdown text) and result callbacks, told apart by kind. */
public final class CountDownBinding {
    public final int kind;
    public final Object root;
    public final Object image;
    public Object countText;

    public CountDownBinding(int kind, Object root, Object image) {
        this.kind = kind;
        this.root = root;
        this.image = image;
    }
}
