package app.download.model;

public final class GifEntry extends MediaEntry {

    public int width;

    public int height;

    public boolean animated;

    public boolean looping;

    public String source;

    public int count = 0;

    public int rank = 0;

    /**
     * frameCount starts at -1, while count and rank start at zero.
     */
    public int frameCount = -1;

    public GifEntry(long id, String name, String uri) {
        super(id, name, uri);
    }

}
