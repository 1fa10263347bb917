/*
 * Folder entry that adds nothing to MediaItem2, so it orders by dateTaken and equals holds only
 * for the same instance.
 */
package gallery;

public final class FolderGroupItem extends MediaItem2 {
}
