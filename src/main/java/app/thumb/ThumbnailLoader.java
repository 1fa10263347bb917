/*
 * Fills missing text fields of gallery image or video items from each item's dateTaken, formatted
 * by DurationFormatter.formatDate. The subclass's mode picks the item type and the fields: modes 0
 * to 2 read ImageItems, and every other mode reads VideoItems. A volatile ready flag gates each
 * call and is set back to true on return. forceRefresh applies to one call only.
 */
package app.thumb;

import com.fenvaro.photos.util.DurationFormatter;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class ThumbnailLoader {

    /**
     * When true, formatted values overwrite fields that already hold a value; it is cleared at the
     * end of each loadMetadata call.
     */
    public boolean forceRefresh;
    public volatile boolean ready = true;

    public final void loadMetadata(List data) {
        Intrinsics.checkNotNullParameter(data, "data");
        while (ready) ;   // spin until another thread clears the flag
        // Only ModeThumbnailLoader works here; any other subclass fails this cast with a
        // ClassCastException.
        ModeThumbnailLoader loader = (ModeThumbnailLoader) this;
        switch (loader.mode) {
            case 0:
                // Elements are cast as the loop reads them, so a list of the wrong item type
                // throws ClassCastException at its first element. An empty list changes nothing
                // but still resets both flags.
                for (ImageItem item : (List<ImageItem>)data) {
                    if (item.title == null || forceRefresh) {
                        DurationFormatter formatter = DurationFormatter.INSTANCE;
                        item.title = formatter.formatDate(item.dateTaken);
                    }
                }
                break;
            // Modes 1 and 4 fill both bucketName and mimeType, and each field is checked on its
            // own.
            case 1:
                for (ImageItem item : (List<ImageItem>)data) {
                    if (item.bucketName == null || forceRefresh) {
                        DurationFormatter formatter = DurationFormatter.INSTANCE;
                        item.bucketName = formatter.formatDate(item.dateTaken);
                    }
                    if (item.mimeType == null || forceRefresh) {
                        DurationFormatter formatter = DurationFormatter.INSTANCE;
                        item.mimeType = formatter.formatDate(item.dateTaken);
                    }
                }
                break;
            case 2:
                for (ImageItem item : (List<ImageItem>)data) {
                    if (item.path == null || forceRefresh) {
                        DurationFormatter formatter = DurationFormatter.INSTANCE;
                        item.path = formatter.formatDate(item.dateTaken);
                    }
                }
                break;
            case 3:
                for (VideoItem item : (List<VideoItem>)data) {
                    if (item.title == null || forceRefresh) {
                        DurationFormatter formatter = DurationFormatter.INSTANCE;
                        item.title = formatter.formatDate(item.dateTaken);
                    }
                }
                break;
            case 4:
                for (VideoItem item : (List<VideoItem>)data) {
                    if (item.bucketName == null || forceRefresh) {
                        DurationFormatter formatter = DurationFormatter.INSTANCE;
                        item.bucketName = formatter.formatDate(item.dateTaken);
                    }
                    if (item.mimeType == null || forceRefresh) {
                        DurationFormatter formatter = DurationFormatter.INSTANCE;
                        item.mimeType = formatter.formatDate(item.dateTaken);
                    }
                }
                break;
            // Every mode outside 0 to 4, negative ones included, fills the VideoItem path.
            default:
                for (VideoItem item : (List<VideoItem>)data) {
                    if (item.path == null || forceRefresh) {
                        DurationFormatter formatter = DurationFormatter.INSTANCE;
                        item.path = formatter.formatDate(item.dateTaken);
                    }
                }
                break;
        }
        // Restoring ready to true means the next call waits again until another thread writes
        // false.
        ready = true;
        forceRefresh = false;
    }
}
