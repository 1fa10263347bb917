/*
 * List adapter for MakeupClassBean categories, each bound into a CategoryViewHolder whose
 * MultiHolder binding gives the row's views through getSecond to getFifth. A bind sets the image
 * and the title, and shows the dot only when hasPositiveFloats is true. It always hides the view
 * checked as skinItemPro, and tints the image, dot and title with one color chosen by
 * isTransparent.
 */
package com.faceunity.fu_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x0_2;

import app.makeup.MakeupClassBean;
import app.support.MultiHolder;

import com.faceunity.fu_ui.view.beauty.MakeupOptionHandler;
import kotlin.jvm.internal.Intrinsics;

import compat.ResourceColors;
import gallery.adapter.StickerDiffCallback;

import sweet.selfie.beauty.camera.ar.R;

public final class SkinBeautyAdapter extends x0_2 {

    public final Context context;
    public final LayoutInflater inflater;

    /**
     * Chooses the tint color. It is read only while binding, so rows already drawn keep the old
     * color until they are rebound.
     */
    public boolean isTransparent;
    public static final StickerDiffCallback DIFF_CALLBACK = new StickerDiffCallback(9);
    public MakeupOptionHandler listener;

    public SkinBeautyAdapter (Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder holder2 = (CategoryViewHolder)holder;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        Object obj = e(position);
        Intrinsics.checkNotNullExpressionValue(obj, "getItem(...)");
        MakeupClassBean item = (MakeupClassBean) obj;
        MultiHolder mh = holder2.binding;
        AppCompatImageView appCompatImageView = (AppCompatImageView)mh.getFourth();
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "skinItemPro");
        // Hidden on every bind, so a recycled row never keeps it visible.
        appCompatImageView.setVisibility(View.GONE);
        ((AppCompatImageView)mh.getThird()).setImageResource(item.getResourceId());
        ((AppCompatTextView)mh.getFifth()).setText(item.getTitle());
        AppCompatImageView appCompatImageView2 = (AppCompatImageView)mh.getSecond();
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "skinItemDot");
        // INVISIBLE rather than GONE keeps the dot's space, so the row layout is the same whether
        // or not the dot shows.
        appCompatImageView2.setVisibility(item.hasPositiveFloats() ? View.VISIBLE : View.INVISIBLE);
        SkinBeautyAdapter adapter = holder2.adapter;
        int color = ResourceColors.getColor(adapter.context, adapter.isTransparent ? R.color.transparency_base_color : R.color.base_color_no_transparency_color_filter);
        ((AppCompatImageView)mh.getThird()).setColorFilter(color);
        ((AppCompatImageView)mh.getSecond()).setColorFilter(color);
        ((AppCompatTextView)mh.getFifth()).setTextColor(color);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are resolved against it.
        View view = this.inflater.inflate(R.layout.layout_beauty_skin_item, parent, false);
        Intrinsics.checkNotNull(view);
        return new CategoryViewHolder(this, view);
    }
}
