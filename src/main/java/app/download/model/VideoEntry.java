package app.download.model;

public final class VideoEntry extends MediaEntry {

    public int width;

    public int height;

    public int duration;

    public int frameRate;

    public int frameCount;

    public boolean playable;

    public boolean hdr;

    public String format;

    public int trackCount;

    public String language;

    public String subtitle;

    public String source;

    public String author;

    public String comment;

    public String copyright;

    public boolean downloaded;

    public int orientation;

    public String location;

    public int sortOrder;

    public boolean edited;

    public String title;

    public String artist;

    public String albumArtist;

    public String genre;

    public String codec;

    public int rotation;

    public int bitrate;

    public boolean favorite;

    public boolean hidden;

    public String resolution;

    /**
     * count and rank start at zero explicitly. The other int fields also default to zero, booleans
     * to false, and strings such as codec and title to null.
     */
    public int count = 0;

    public int rank = 0;

    public VideoEntry(long id, String name, String uri) {
        super(id, name, uri);
    }
}
