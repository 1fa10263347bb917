/*
 * Single-method callback that passes a selected TrashEntry to its implementer.
 */
package app.sticker.ui;

import app.download.model.TrashEntry;

public interface StickerSelectListener {
   void onItemSelected(TrashEntry entry);
}
