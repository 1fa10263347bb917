/*
 * Page holder for the hot feature banner, created by HotFeatureBannerAdapter with the adapter's
 * shared items list. It caches the page image view, a view-scoped Glide RequestManager and an
 * ImageLoadListener built on itself, while the adapter writes currentPosition on each bind.
 */
package com.faceunity.camera4.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.imageview.ShapeableImageView;

import app.insets.ImageLoadListener;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class HotFeatureViewHolder extends RecyclerView.ViewHolder {
    public final ArrayList items;
    public final ShapeableImageView featureImage;
    public final RequestManager requestManager;
    public final int maxItems;
    public int currentPosition;
    public int pageIndex;
    public final ImageLoadListener imageLoader;

    public HotFeatureViewHolder(View view, ArrayList list) {
        super(view);
        Intrinsics.checkNotNullParameter(list, "list");
        this.items = list;

        View viewById = view.findViewById(R.id.hot_feature_detail_item_img);
        // The cast assumes hot_feature_detail_item_img is a ShapeableImageView in the inflated
        // layout; any other view type there throws ClassCastException.
        this.featureImage = (ShapeableImageView) viewById;
        
        this.maxItems = 5;
        this.imageLoader = new ImageLoadListener(this, 2);

        RequestManager withView = Glide.with(view);
        Intrinsics.checkNotNullExpressionValue(withView, "with(...)");
        this.requestManager = withView;
    }
}
