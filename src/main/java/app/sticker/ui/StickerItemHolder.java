/*
 * Holds one cell of the plain sticker grid. A tap anywhere on the cell sends the CacheEntry at the
 * tapped position to the editor activity that is the StickerAdapter's listener, with 0 as the
 * second argument.
 */
package app.sticker.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.download.model.CacheEntry;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import sweet.selfie.beauty.camera.ar.R;

public final class StickerItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public final StickerAdapter adapter;
   public final AppCompatImageView imageView;

   public StickerItemHolder(StickerAdapter adapter, View view) {
      super(view);
      this.adapter = adapter;
      this.imageView = (AppCompatImageView) view.findViewById(R.id.sticker_item_img);
      view.setOnClickListener(this);
   }

   @Override
   public final void onClick(View view) {
      int position = this.getAbsoluteAdapterPosition();
      // -1 is NO_POSITION. A null listener or a null entry also makes the tap do nothing.
      if (position != -1) {
         StickerAdapter adapter = this.adapter;
         if (adapter.listener != null) {
            CacheEntry entry = (CacheEntry) adapter.items.get(position);
            if (entry != null) {
               ((PhotoEditorActivity) adapter.listener).selectSticker(entry, 0);
            }
         }
      }
   }
}
