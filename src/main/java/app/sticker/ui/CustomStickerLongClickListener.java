/*
 * Handles long presses on custom-sticker cells by switching the owning StickerCustomFragment into
 * or out of select mode, then re-checking every item and rebinding its list.
 */
package app.sticker.ui;

import android.view.View;

import app.sticker.StickerCustomFragment;

public final class CustomStickerLongClickListener implements View.OnLongClickListener {
   public final CustomStickerHolder holder;

   public CustomStickerLongClickListener(CustomStickerHolder holder) {
      this.holder = holder;
   }

   @Override
   public final boolean onLongClick(View view) {
      CustomStickerHolder holder = this.holder;
      StickerPanelListener action = (StickerPanelListener) holder.owner.listener;
      if (action != null) {
         holder.getAbsoluteAdapterPosition();
         boolean deleteVisible;
         // A visible delete button means select mode is already on, so this press turns it off.
         // VISIBLE gives selectMode false and unchecked items, while GONE or INVISIBLE gives true
         // and checked items.
         if (holder.deleteButton.getVisibility() == View.VISIBLE) {
            deleteVisible = true;
         } else {
            deleteVisible = false;
         }

         StickerCustomFragment fragment = (StickerCustomFragment) action;
         fragment.loaded = true;
         // A long press toggles the edit mode
         boolean checked;
         if (!deleteVisible) {
            fragment.selectMode = true;
            checked = true;
         } else {
            fragment.selectMode = false;
            checked = false;
         }

         fragment.setListenersChecked(checked);
         fragment.adapter.setItems(fragment.itemListeners);
      }

      // Returns true, consuming the long press.
      return true;
   }
}
