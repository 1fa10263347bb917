package app.propdata;

/** An effect bundle file, by its asset path. */
public final class TextureBundle {
    public final String path;

    public TextureBundle(String path) {
        this.path = path;
    }
}
