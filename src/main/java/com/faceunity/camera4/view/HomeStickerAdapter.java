/*
 * Lists home-screen stickers. Each row is inflated from the sticker item layout, and the item at
 * each position is read as a StickerBean. onBindViewHolder then loads that sticker's remote icon
 * into the row's image with Glide.
 */
package com.faceunity.camera4.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.faceunity.fu_ui.database.dbBean.StickerBean;
import com.google.android.material.imageview.ShapeableImageView;

import gallery.adapter.StickerDiffCallback;

import sweet.selfie.beauty.camera.ar.R;

public final class HomeStickerAdapter extends androidx.recyclerview.widget.x0_2 {

  public HomeFragmentHolder stickerListener;
  public final Context context;
  public final LayoutInflater inflater;
  public final int itemWidth;

  public HomeStickerAdapter(Context context){
    super(new StickerDiffCallback(2));
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    int width = context.getResources().getDisplayMetrics().widthPixels;
    // One quarter of the screen width in pixels. For example, 1080 gives 270, and integer division
    // drops any remainder, so 1082 also gives 270.
    this.itemWidth = width / 4;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    StickerViewHolder stickerHolder = (StickerViewHolder) holder;
    Object item = this.e(position);
    StickerBean bean = (StickerBean)item;
    // Glide is bound to the context given at construction rather than the row view, so requests
    // follow that context.
    com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(stickerHolder.adapter.context);
    String remoteIconUri = bean.getRemoteIconUri();
    requestManager.asDrawable().load(remoteIconUri).into((ShapeableImageView) stickerHolder.binding.iconView);
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.layout_holder_home_sticker_item, parent, false);
    return new StickerViewHolder(this, view);
  }
}
