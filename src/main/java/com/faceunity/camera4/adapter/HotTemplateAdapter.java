/*
 * List adapter for hot template items: item diffing goes to StickerDiffCallback, each row holder
 * is built with a reference back to this adapter, and binding is delegated entirely to
 * HotTemplateViewHolder.bind.
 */
package com.faceunity.camera4.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import gallery.adapter.StickerDiffCallback;
import app.effect.data.HotTemplateData;

import sweet.selfie.beauty.camera.ar.R;

public final class HotTemplateAdapter extends ListAdapter {
    public AdapterCallback listener;
    public final Context context;

    public HotTemplateAdapter(Context context) {
        super(new StickerDiffCallback(1));
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HotTemplateViewHolder hotTemplateViewHolder1 = (HotTemplateViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(hotTemplateViewHolder1, "holder");
        // getItem reads the list last submitted to the ListAdapter; a null item fails the non-null
        // check before bind is reached.
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        hotTemplateViewHolder1.bind((HotTemplateData) item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The inflated row is not attached to parent here; RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_template_item_layout, parent, false);
        Intrinsics.checkNotNull(view);
        return new HotTemplateViewHolder(this, view);
    }
}
