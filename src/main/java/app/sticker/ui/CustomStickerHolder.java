/*
 * Holds one cell of the custom-sticker grid and applies its taps to the StickerCustomFragment that
 * is the owning adapter's listener. A delete tap removes the entry's file and its list entry, ends
 * select mode once at most one entry remains, and rebinds the list. An image or add tap ends
 * select mode if it is on. Otherwise, position 0 asks for permissions and any other position wraps
 * the entry's path in a CacheEntry for the editor. Adapter positions index the fragment's
 * itemListeners list directly, so that list's order must match the grid's.
 */
package app.sticker.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.j0_2;

import app.download.model.CacheEntry;
import app.layout.CustomStickerItem;
import app.sticker.StickerCustomFragment;
import app.util.SharedUtils;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import config.AppConfig;

import app.editor.host.EditorHost;
import java.io.File;
import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

import app.editor.adapter.CutoutShapeAdapter;

public final class CustomStickerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public final AppCompatImageView addButton;
   public final AppCompatImageView deleteButton;
   public final AppCompatImageView imageView;
   public final CutoutShapeAdapter owner;

   public CustomStickerHolder(CutoutShapeAdapter adapter, View view) {
      super(view);
      this.owner = adapter;
      this.imageView = (AppCompatImageView) view.findViewById(R.id.sticker_adapter_custom_img);
      this.deleteButton = (AppCompatImageView) view.findViewById(R.id.sticker_adapter_custom_delete);
      this.addButton = (AppCompatImageView) view.findViewById(R.id.sticker_adapter_custom_add);
      this.imageView.setOnClickListener(this);
      this.deleteButton.setOnClickListener(this);
      this.addButton.setOnClickListener(this);
      // The long-press listener keeps this holder so it can read deleteButton's visibility and
      // reach the owner adapter's listener.
      this.imageView.setOnLongClickListener(new CustomStickerLongClickListener(this));
   }

   @Override
   public final void onClick(View view) {
      int id = view.getId();
      // NO_POSITION comes back while the holder is unbound or its item is being removed, and
      // returning keeps -1 from being used as a list index.
      int position = this.getAbsoluteAdapterPosition();
      if (position == RecyclerView.NO_POSITION) {
         return;
      }
      CutoutShapeAdapter owner = this.owner;
      if (id != R.id.sticker_adapter_custom_img && id != R.id.sticker_adapter_custom_add) {
         if (id == R.id.sticker_adapter_custom_delete) {
            // The listener must be a StickerCustomFragment, or these casts throw
            // ClassCastException.
            StickerPanelListener action = (StickerPanelListener) owner.listener;
            if (action != null) {
               StickerCustomFragment fragment = (StickerCustomFragment) action;
               fragment.loaded = true;
               ArrayList items = fragment.itemListeners;
               if (items != null) {
                  File file = new File(((CustomStickerItem) items.get(position)).source);
                  if (file.exists()) {
                     file.delete();
                  }

                  // remove(int) shifts later entries down, so deleting index 2 of five entries
                  // leaves four, with the old index 3 now at 2.
                  items.remove(position);
               }

               // With at most one entry left there is nothing else to select, so every check is
               // cleared and select mode ends.
               if (items.size() <= 1) {
                  fragment.setListenersChecked(false);
                  fragment.selectMode = false;
               }

               fragment.adapter.setItems(items);
            }
         }
      } else {
         StickerPanelListener action = (StickerPanelListener) owner.listener;
         if (action != null) {
            this.deleteButton.getVisibility();
            StickerCustomFragment fragment = (StickerCustomFragment) action;
            fragment.loaded = false;
            ArrayList items = fragment.itemListeners;
            // Forcing select mode off here lets a tap on a one-entry grid reach the position
            // checks below instead of only leaving select mode.
            if (items.size() <= 1) {
               fragment.selectMode = false;
            }

            if (fragment.selectMode) {
               fragment.setListenersChecked(false);
               fragment.adapter.setItems(items);
               fragment.selectMode = false;
            } else if (position == 0) {
               // The first item adds a new custom sticker
               AppConfig config = j0_2.m();
               if (config != null && config.helper != null) {
                  androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                  // getActivity() is null once the fragment is detached, and then no permission
                  // request is made; 3 is the request code passed along.
                  if (activity != null) {
                     SharedUtils.requestPermissionsOrRationale(activity, fragment, 3);
                  }
               }
            } else if (items != null && items.get(position) != null) {
               String path = ((CustomStickerItem) items.get(position)).source;
               // TextUtils.isEmpty is true for both a null and an empty path, so such an entry
               // opens nothing.
               if (!TextUtils.isEmpty(path)) {
                  // The file is wrapped as a CacheEntry with id 0 and type 2 before it reaches
                  // the editor.
                  CacheEntry entry = new CacheEntry(0L, "sticker", path);
                  entry.type = 2;
                  entry.localPath = path;
                  EditorHost editorCallback = fragment.listener;
                  if (editorCallback != null) {
                     ((PhotoEditorActivity) editorCallback).selectSticker(entry, 0);
                  }
               }
            }
         }
      }
   }
}
