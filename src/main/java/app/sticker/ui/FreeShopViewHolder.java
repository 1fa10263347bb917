/*
 * Binds one free sticker shop row and opens the shop detail screen when the row is tapped. The
 * adapter's listener is treated as a StickerShopFragment whose fields supply the request code,
 * image size and style for the launch. A tap from the editor starts the screen for a result with
 * the entry's file name, while other taps start it without a result.
 */
package app.sticker.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.stickershop.activity.ShopDetailActivity;
import com.fenvaro.lib.photos.stickershop.view.CircleProgressView;

import sweet.selfie.beauty.camera.ar.R;

import app.download.model.MediaEntry;
import app.download.model.PhotoEntry;
import app.sticker.StickerShopFragment;

public final class FreeShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView previewImage;
    public final AppCompatImageView downloadButton;
    public final CircleProgressView progressView;
    public final AppCompatTextView progressText;
    public final StickerBackgroundAdapter adapter;

    public FreeShopViewHolder(StickerBackgroundAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        previewImage = (AppCompatImageView) itemView.findViewById(R.id.iv_free_shop_preview);
        downloadButton = (AppCompatImageView) itemView.findViewById(R.id.iv_free_shop_download);
        progressView = (CircleProgressView) itemView.findViewById(R.id.circle_progress);
        progressText = (AppCompatTextView) itemView.findViewById(R.id.tv_free_shop_progress);
        // The whole row opens the detail screen; the download button below gets a separate
        // listener built from this holder and the adapter.
        itemView.setOnClickListener(this);
        downloadButton.setOnClickListener(new androidx.appcompat.widget.c_2(2, this, adapter));
    }

    @Override
    public final void onClick(View view) {
        MediaEntry entry;
        int position = getAbsoluteAdapterPosition();
        // Position -1 means the holder is not bound to an adapter row; a missing listener or null
        // entry also ends the tap with no effect.
        if (position != -1 && (StickerShopListener) adapter.listener != null && (entry = (PhotoEntry) adapter.items.get(position)) != null) {
            StickerShopListener listener = (StickerShopListener) adapter.listener;
            if (listener != null) {
                StickerShopFragment activity = (StickerShopFragment) listener;
                // Saved before either launch so the fragment knows which row was opened.
                activity.savedPosition = position;
                if (activity.fromEditor) {
                    // Stored one above the tapped index: tapping position 2 gives resultPosition
                    // 3.
                    activity.resultPosition = position + 1;
                    Intent intent = new Intent(activity.getActivity(), ShopDetailActivity.class);
                    intent.putExtra("shop_editor_type", "free");
                    intent.putExtra("shop_image_size", activity.imageSize);
                    intent.putExtra("shop_select_position", position);
                    intent.putExtra("shop_request_code", activity.requestCode);
                    intent.putExtra("shop_style_type", activity.styleType);
                    intent.putExtra("shop_file_name", entry.fileName);
                    intent.putExtra("isImmersiveStatusBar", activity.immersiveStatusBar);
                    intent.putExtra("key_is_from_editor", activity.fromEditor);
                    // The result comes back to the fragment under its own request code, which is
                    // also passed as an extra.
                    activity.startActivityForResult(intent, activity.requestCode, null);
                } else if (activity.getActivity() != null) {
                    Intent intent2 = new Intent(activity.getActivity(), ShopDetailActivity.class);
                    intent2.putExtra("shop_editor_type", "free");
                    intent2.putExtra("shop_image_size", activity.imageSize);
                    intent2.putExtra("shop_select_position", position);
                    intent2.putExtra("shop_request_code", activity.requestCode);
                    intent2.putExtra("shop_style_type", activity.styleType);
                    intent2.putExtra("isImmersiveStatusBar", activity.immersiveStatusBar);
                    activity.startActivity(intent2);
                }
            }
        }
    }
}
