package app.event;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.google.android.gms.internal.measurement.h4_2;

public final class MediaItemSelectedEvent {
    public final int position;
    public final MediaItem mediaItem;

    /**
     * Has no equals, so events holding the same position and item are still unequal.
     */
    public MediaItemSelectedEvent(int position, MediaItem mediaItem) {
        h4_2.i(mediaItem, "mediaItem");
        this.position = position;
        this.mediaItem = mediaItem;
    }
}
