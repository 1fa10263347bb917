/*
 * Holds the image and name views of one shop row. When the row or its ripple view is tapped, it
 * reports the TrashEntry at the holder's current position to the adapter's listener.
 */
package app.sticker.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.download.model.TrashEntry;

import sweet.selfie.beauty.camera.ar.R;

public final class ShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public final AppCompatImageView imageView;
	public final AppCompatTextView nameView;
	public final ShopAdapter adapter;

	public ShopViewHolder(ShopAdapter shopAdapter, View view) {
		super(view);
		this.adapter = shopAdapter;
		this.imageView = (AppCompatImageView) view.findViewById(R.id.sticker_adapter_shop_img);
		this.nameView = (AppCompatTextView) view.findViewById(R.id.sticker_adapter_shop_name);
		view.setOnClickListener(this);
		// The ripple child gets its own listener, so a tap on either it or the row selects the
		// entry.
		view.findViewById(R.id.sticker_adapter_ripple).setOnClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		int absoluteAdapterPosition = getAbsoluteAdapterPosition();
		// -1 means the holder has no adapter position, for example during removal. Without a
		// listener, taps are ignored.
		if (absoluteAdapterPosition != -1 && this.adapter.listener != null) {
			// The list is read at tap time, so the entry matches the adapter's current items.
			TrashEntry trashEntry = (TrashEntry) this.adapter.items.get(absoluteAdapterPosition);
			if (trashEntry != null) {
				StickerSelectListener callback = this.adapter.listener;
				callback.onItemSelected(trashEntry);
			}
		}
	}
}
