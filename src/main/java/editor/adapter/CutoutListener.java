package editor.adapter;

import app.download.model.ImageEntry;

/** Told when a background finished downloading and can be applied. */
public interface CutoutListener {
    void onBackgroundSelected(ImageEntry entry);
}
