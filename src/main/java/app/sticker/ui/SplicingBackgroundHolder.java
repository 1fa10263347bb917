/*
 * Holds one cell of the splicing shop grid, which StickerBackgroundAdapter uses for any type other
 * than 0 or 1. It adds a hot badge to the views the poster cell has. A row tap reads the
 * ShareEntry at the tapped position and opens ShopDetailActivity for the SplicingShopFragment that
 * is the adapter's listener. From the editor the launch waits for a result and sends the row
 * index. Otherwise it sends the entry's own position unchanged, and no result is awaited.
 */
package app.sticker.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.download.model.ShareEntry;
import app.sticker.SplicingShopFragment;

import com.fenvaro.lib.photos.stickershop.activity.ShopDetailActivity;
import com.fenvaro.lib.photos.stickershop.view.CircleProgressView;

import sweet.selfie.beauty.camera.ar.R;

public final class SplicingBackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public final AppCompatImageView downloadImage;
   public final RelativeLayout downloadLayout;
   public final AppCompatImageView hotImage;
   public final StickerBackgroundAdapter owner;
   public final AppCompatImageView previewImage;
   public final CircleProgressView progressView;
   public final AppCompatTextView progressText;

   public SplicingBackgroundHolder(StickerBackgroundAdapter adapter, View view) {
      super(view);
      this.owner = adapter;
      this.previewImage = (AppCompatImageView) view.findViewById(R.id.iv_poster_shop_preview);
      this.downloadImage = (AppCompatImageView) view.findViewById(R.id.iv_poster_shop_download);
      this.progressView = (CircleProgressView) view.findViewById(R.id.circle_progress);
      this.progressText = (AppCompatTextView) view.findViewById(R.id.tv_poster_shop_progress);
      this.downloadLayout = (RelativeLayout) view.findViewById(R.id.rl_poster_shop_download);
      this.hotImage = (AppCompatImageView) view.findViewById(R.id.iv_poster_shop_hot);
      view.setOnClickListener(this);
      // The download button has a separate listener created with this holder and the adapter, so
      // its taps never reach onClick.
      this.downloadImage.setOnClickListener(new androidx.appcompat.widget.c_2(4, this, adapter));
   }

   @Override
   public final void onClick(View view) {
      int position = this.getAbsoluteAdapterPosition();
      // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to an item.
      if (position != -1) {
         StickerBackgroundAdapter adapter = this.owner;
         if (adapter.listener != null) {
            // The list must hold ShareEntry objects here, or the cast throws ClassCastException.
            ShareEntry entry = (ShareEntry) adapter.items.get(position);
            if (entry != null) {
               StickerItemListener callback = (StickerItemListener) adapter.listener;
               if (callback != null) {
                  SplicingShopFragment fragment = (SplicingShopFragment) callback;
                  fragment.position = position;
                  if (fragment.fromEditor) {
                     // selectPosition is kept one above the row index, so row 2 stores 3 while the
                     // extra below carries 2.
                     fragment.selectPosition = position + 1;
                     Intent intent = new Intent(fragment.getActivity(), ShopDetailActivity.class);
                     intent.putExtra("shop_editor_type", "splicing");
                     intent.putExtra("shop_image_size", fragment.imageSize);
                     intent.putExtra("shop_select_position", position);
                     intent.putExtra("shop_request_code", fragment.requestCode);
                     intent.putExtra("shop_style_type", fragment.styleType);
                     intent.putExtra("shop_file_name", entry.fileName);
                     intent.putExtra("isImmersiveStatusBar", fragment.immersiveStatusBar);
                     intent.putExtra("key_is_from_editor", fragment.fromEditor);
                     // The result comes back to the fragment under its requestCode, and null means
                     // no launch options.
                     fragment.startActivityForResult(intent, fragment.requestCode, null);
                  } else if (fragment.getActivity() != null) {
                     // Unlike the poster grid's hot branch, entry.position is sent without
                     // subtracting one.
                     int entryPosition = entry.position;
                     Intent intent = new Intent(fragment.getActivity(), ShopDetailActivity.class);
                     intent.putExtra("shop_editor_type", "splicing");
                     intent.putExtra("shop_image_size", fragment.imageSize);
                     intent.putExtra("shop_select_position", entryPosition);
                     intent.putExtra("shop_file_name", entry.fileName);
                     intent.putExtra("shop_request_code", fragment.requestCode);
                     intent.putExtra("shop_style_type", fragment.styleType);
                     intent.putExtra("isImmersiveStatusBar", fragment.immersiveStatusBar);
                     fragment.startActivity(intent);
                  }
               }
            }
         }
      }
   }
}
