/*
 * Same fields as AudioEntry on MediaEntry; the protected constructor fixes id at 0 and passes null
 * type and name.
 */
package app.download.model;

public final class AudioRef extends MediaEntry {

    public int duration;

    public int size;

    public String artist;

    public String genre;

    public String lyrics;

    public boolean favorite;

    protected AudioRef() {
        super(0L, null, null);
    }
}
