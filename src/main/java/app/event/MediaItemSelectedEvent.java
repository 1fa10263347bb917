/*
 * Carries a list position and a non-null media item; with no equals or hashCode override, two
 * events compare by identity only.
 */
package app.event;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import kotlin.jvm.internal.Intrinsics;

public final class MediaItemSelectedEvent {
    public final int position;
    public final MediaItem mediaItem;

    public MediaItemSelectedEvent(int position, MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        this.position = position;
        this.mediaItem = mediaItem;
    }
}
