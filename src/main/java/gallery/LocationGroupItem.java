/*
 * Location entry: a MediaItem2 with one mutable int index, which starts at 0.
 */
package gallery;

public final class LocationGroupItem extends MediaItem2 {
    public int index;
}
