package mosaic;

import app.download.model.GifEntry;

/** Told when a mosaic style finished downloading and can be applied. */
public interface MosaicListener {
    void onMosaicSelected(GifEntry entry);
}
