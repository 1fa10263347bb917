/*
 * Lists sticker store entries in a RecyclerView. Each row loads the entry's store image from the
 * remote base URL through one shared Glide request and shows a display name. ShopViewHolder reads
 * the public items and listener fields to report taps. themeStyle chooses a white- or
 * black-background row layout.
 */
package app.sticker.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;

import java.util.List;

import app.download.model.TrashEntry;
import app.serial.ContextUtils;

import okhttp3.q0_2;

import sweet.selfie.beauty.camera.ar.R;

public final class ShopAdapter extends RecyclerView.Adapter {
	public final LayoutInflater inflater;
	public final RequestBuilder requestBuilder;
	public int themeStyle = 0;
	public List items;
	public StickerSelectListener listener;

	public ShopAdapter(Context context, RequestManager requestManager) {
		this.inflater = LayoutInflater.from(context);
		// These options are built once and reused for every row: center crop, a placeholder while
		// loading, memory caching on, and disk caching of both source and transformed data.
		this.requestBuilder = requestManager.asDrawable().centerCrop().placeholder(R.mipmap.sticker_ic_no).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL);
	}

	@Override
	public final int getItemCount() {
		return this.items != null ? this.items.size() : 0;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		ShopViewHolder shopViewHolder = (ShopViewHolder) viewHolder;
		// items must be set before binding. A null entry leaves a recycled row's earlier image and
		// name unchanged.
		TrashEntry download = (TrashEntry) this.items.get(i);
		if (download != null) {
			// The base URL and storeImg are joined with no separator, so one of them has to
			// supply the slash.
			String url = ContextUtils.getBaseUrl() + download.storeImg;
			this.requestBuilder.load(url).into(shopViewHolder.imageView);
			q0_2.y(q0_2.b, Boolean.FALSE);
			// Localized group name if known, otherwise the entry's own title
			String displayName = download.groupName != null ? (String) q0_2.c.get(download.groupName) : null;
			if (displayName != null) {
				shopViewHolder.nameView.setText(displayName);
			} else {
				shopViewHolder.nameView.setText(download.enName);
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view;
		// themeStyle is read only when a row view is created, so changing it affects new rows and
		// not holders that already exist.
		if (this.themeStyle == 0) {
			view = this.inflater.inflate(R.layout.sticker_adapter_shop_layout_white_bg, viewGroup, false);
		} else if (this.themeStyle == 1) {
			view = this.inflater.inflate(R.layout.sticker_adapter_shop_layout_black_bg, viewGroup, false);
		} else {
			// With any themeStyle other than 0 or 1 the view is null, and RecyclerView.ViewHolder
			// rejects a null item view.
			view = null;
		}
		return new ShopViewHolder(this, view);
	}
}
