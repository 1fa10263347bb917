/*
 * Tells a grid layout how many columns each adapter position spans, deciding by the type of the
 * item MediaAdapter.getItemAt returns for that position.
 */
package gallery.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.simple.ui.media.MediaLayoutManager;

import gallery.FolderGroupItem;
import gallery.MediaItem2;
import gallery.TimeGroupItem;

public final class MediaSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final MediaAdapter adapter;
    public final GridLayoutManager layoutManager;
    public MediaSpanSizeLookup(MediaAdapter mediaAdapter, MediaLayoutManager mediaLayoutManager) {
        super();
        this.adapter = mediaAdapter;
        this.layoutManager = mediaLayoutManager;
    }

    // Grid cells take one span, every other row spans the full width
    @Override
    public final int getSpanSize(int position) {
        // With a span count of 4, an image or a folder group takes 1 of the 4 columns. A
        // TimeLineGroupItem, an ad row or a null from a stale position takes all 4.
        MediaItem2 itemAt = this.adapter.getItemAt(position);
        if ((itemAt instanceof MediaItem && !(itemAt instanceof com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem)) || (itemAt instanceof FolderGroupItem) || (itemAt instanceof TimeGroupItem)) {
            return 1;
        }
        return this.layoutManager.getSpanCount();
    }
}
