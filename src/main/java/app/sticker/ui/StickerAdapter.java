/*
 * Shows local sticker entries as thumbnails in a RecyclerView, loading each through one shared
 * Glide request builder with a placeholder and caching of resources on disk. SVG entries are given
 * to Glide as the CacheEntry itself. Other entries are loaded by path, with localPath preferred
 * over thumbPath.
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

import app.download.model.CacheEntry;
import app.editor.host.EditorHost;
import sweet.selfie.beauty.camera.ar.R;

public final class StickerAdapter extends RecyclerView.Adapter {
	public final LayoutInflater inflater;
	public final RequestBuilder requestBuilder;
	public final boolean shopLayout;
	public int itemSize;
	public List items;
	public EditorHost listener;

	public StickerAdapter(Context context, RequestManager requestManager) {
		this.inflater = LayoutInflater.from(context);
		this.requestBuilder = requestManager.asDrawable()
				.centerCrop()
				.skipMemoryCache(false)
				.placeholder(R.mipmap.icon_photo6)
				.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
		// This field is final and set here, so it is false for every instance and rows use the
		// plain item layout.
		this.shopLayout = false;
	}

	@Override
	public final int getItemCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		StickerItemHolder itemHolder = (StickerItemHolder) viewHolder;
		CacheEntry cacheEntry = (CacheEntry) items.get(i);
		// A null entry is skipped, which leaves a recycled row showing its earlier image.
		if (cacheEntry != null) {
			// SVG entries are loaded as the model itself, others through their file
			if (cacheEntry.isSvg) {
				// Glide can load this model only if a ModelLoader for CacheEntry is registered
				// with it.
				requestBuilder.load(cacheEntry).into(itemHolder.imageView);
			} else {
				// If both paths are null, Glide gets a null model and shows the placeholder,
				// because no error or fallback drawable is set.
				requestBuilder.load(cacheEntry.localPath != null ? cacheEntry.localPath : cacheEntry.thumbPath).into(itemHolder.imageView);
			}
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		View view;
		if (shopLayout) {
			view = this.inflater.inflate(R.layout.sticker_adapter_shop_item_layout, viewGroup, false);
			// In the shop layout each cell is a square of itemSize pixels.
			view.getLayoutParams().width = itemSize;
			view.getLayoutParams().height = itemSize;
		} else {
			view = this.inflater.inflate(R.layout.sticker_adapter_item_layout, viewGroup, false);
		}
		return new StickerItemHolder(this, view);
	}
}
