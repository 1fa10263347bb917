/*
 * Holds one cell of the poster shop grid, the type 1 case of StickerBackgroundAdapter. It keeps
 * the preview, download button, progress ring, percentage text and download layout that
 * onBindViewHolder shows or hides. A row tap reads the PlaylistEntry at the tapped position and
 * opens ShopDetailActivity with extras taken from the PosterShopFragment that is the adapter's
 * listener. Launches from the editor wait for a result under the fragment's request code. The
 * other two cases, hot posters and ordinary ones, start the activity without a result and differ
 * in image size and selected position.
 */
package app.sticker.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.download.model.PlaylistEntry;
import app.sticker.PosterShopFragment;

import com.fenvaro.lib.photos.stickershop.activity.ShopDetailActivity;
import com.fenvaro.lib.photos.stickershop.view.CircleProgressView;

import sweet.selfie.beauty.camera.ar.R;

public final class PosterBackgroundHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public final AppCompatImageView downloadImage;
   public final RelativeLayout downloadLayout;
   public final StickerBackgroundAdapter owner;
   public final AppCompatImageView previewImage;
   public final CircleProgressView progressView;
   public final AppCompatTextView progressText;

   public PosterBackgroundHolder(StickerBackgroundAdapter adapter, View view) {
      super(view);
      this.owner = adapter;
      this.previewImage = (AppCompatImageView) view.findViewById(R.id.iv_poster_shop_preview);
      this.downloadImage = (AppCompatImageView) view.findViewById(R.id.iv_poster_shop_download);
      this.progressView = (CircleProgressView) view.findViewById(R.id.circle_progress);
      this.progressText = (AppCompatTextView) view.findViewById(R.id.tv_poster_shop_progress);
      this.downloadLayout = (RelativeLayout) view.findViewById(R.id.rl_poster_shop_download);
      view.setOnClickListener(this);
      // The download button gets its own listener built with this holder and the adapter, so its
      // taps are handled there and never reach onClick.
      this.downloadImage.setOnClickListener(new androidx.appcompat.widget.c_2(3, this, adapter));
   }

   @Override
   public final void onClick(View view) {
      int position = this.getAbsoluteAdapterPosition();
      if (position != -1) {
         StickerBackgroundAdapter adapter = this.owner;
         if (adapter.listener != null) {
            // The adapter's items must hold PlaylistEntry objects for this grid, or the cast
            // throws ClassCastException.
            PlaylistEntry entry = (PlaylistEntry) adapter.items.get(position);
            if (entry != null) {
               BackgroundCallback callback = (BackgroundCallback) adapter.listener;
               if (callback != null) {
                  PosterShopFragment fragment = (PosterShopFragment) callback;
                  // The tapped position is stored on the fragment in every branch, before any
                  // launch.
                  fragment.position = position;
                  if (fragment.fromEditor) {
                     // selectPosition is one higher than the row, so tapping row 0 stores 1 while
                     // the intent below still carries 0.
                     fragment.selectPosition = position + 1;
                     Intent intent = new Intent(fragment.getActivity(), ShopDetailActivity.class);
                     intent.putExtra("shop_editor_type", "poster");
                     intent.putExtra("shop_image_size", fragment.imageSize);
                     intent.putExtra("shop_select_position", position);
                     intent.putExtra("shop_request_code", fragment.requestCode);
                     intent.putExtra("shop_style_type", fragment.styleType);
                     intent.putExtra("shop_file_name", entry.fileName);
                     intent.putExtra("isImmersiveStatusBar", fragment.immersiveStatusBar);
                     intent.putExtra("key_is_from_editor", fragment.fromEditor);
                     fragment.startActivityForResult(intent, fragment.requestCode, null);
                  } else if (fragment.getActivity() != null) {
                     if (fragment.hotPoster) {
                        // The first digit of the entry id holds the image count
                        fragment.imageSize = Integer.valueOf(String.valueOf(entry.id).substring(0, 1));
                        Intent intent = new Intent(fragment.getActivity(), ShopDetailActivity.class);
                        intent.putExtra("shop_editor_type", "poster");
                        intent.putExtra("shop_image_size", fragment.imageSize);
                        // Here the entry's own position less one is sent, so 4 becomes 3, instead
                        // of the row index.
                        intent.putExtra("shop_select_position", entry.position - 1);
                        intent.putExtra("shop_request_code", fragment.requestCode);
                        intent.putExtra("shop_style_type", fragment.styleType);
                        intent.putExtra("shop_file_name", entry.fileName);
                        intent.putExtra("isImmersiveStatusBar", fragment.immersiveStatusBar);
                        fragment.startActivity(intent);
                     } else {
                        // Ordinary posters send the row index and the fragment's current imageSize
                        // unchanged.
                        Intent intent = new Intent(fragment.getActivity(), ShopDetailActivity.class);
                        intent.putExtra("shop_editor_type", "poster");
                        intent.putExtra("shop_image_size", fragment.imageSize);
                        intent.putExtra("shop_select_position", position);
                        intent.putExtra("shop_request_code", fragment.requestCode);
                        intent.putExtra("shop_style_type", fragment.styleType);
                        intent.putExtra("shop_file_name", entry.fileName);
                        intent.putExtra("isImmersiveStatusBar", fragment.immersiveStatusBar);
                        fragment.startActivity(intent);
                     }
                  }
               }
            }
         }
      }
   }
}
