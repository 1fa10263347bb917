package app.thumb;

// Selects which fields ThumbnailLoader fills in.
public final class ModeThumbnailLoader extends ThumbnailLoader {

    /**
     * 0 to 2 select image items; 3, 4 and any other value select video items.
     */
    public final int mode;

    public ModeThumbnailLoader(int mode) {
        this.mode = mode;
    }
}
