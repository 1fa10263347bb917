package com.faceunity.camera4.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.h4_2;

import gallery.adapter.StickerDiffCallback;
import app.effect.data.HotTemplateData;

import sweet.selfie.beauty.camera.ar.R;

/**
 * List adapter diffed with StickerDiffCallback; each bound row receives its HotTemplateData.
 */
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
        h4_2.i(hotTemplateViewHolder1, "holder");
        // getItem reads the most recently submitted list, so the position must come from this bind
        // call.
        Object item = getItem(position);
        h4_2.h(item, "getItem(...)");
        hotTemplateViewHolder1.bind((HotTemplateData) item);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        h4_2.i(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_template_item_layout, parent, false);
        h4_2.f(view);
        return new HotTemplateViewHolder(this, view);
    }
}
