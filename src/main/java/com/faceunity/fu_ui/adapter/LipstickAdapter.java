/*
 * Adapter showing the sub-options of one MakeupBase as lipstick swatches, with a cover over the
 * row at selectedIndex. The constructor picks the starting selection from data.subOption.
 * LipstickViewHolder moves selectedIndex on taps and reports them to listener. Each bind draws the
 * icon, uses the first color as both tint and label background, and sets the title and the cover.
 */
package com.faceunity.fu_ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.consent.BeautyLightMakeupItemBinding;
import app.makeup.MakeupBase;
import app.makeup.MakeupClassBean;
import app.makeup.MakeupSubOption;

import com.faceunity.fu_ui.view.beauty.MakeupOptionHandler;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

import sweet.selfie.beauty.camera.ar.R;

public final class LipstickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final MakeupBase data;
    public final MakeupOptionHandler listener;
    public final LayoutInflater inflater;
    /**
     * Binding-adapter position of the covered row, or -1 for none.
     */
    public int selectedIndex;

    public LipstickAdapter(Context context, MakeupClassBean data, MakeupOptionHandler listener) {
        super();
        // data must also be non-null, because its subOptions are read below.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.data = data;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        // Finds the first sub-option that equals data.subOption and is not enabled. For example,
        // [X, Y] with Y current gives 1. An enabled current sub-option is never matched, so the
        // loop runs to the end and gives -1.
        Iterator iterator = this.data.subOptions.iterator();
        int i = 0;
        while (true) {
            if (!iterator.hasNext()) {
                i = -1; break;
            }
            Object next = iterator.next();
            MakeupSubOption subOption2 = (MakeupSubOption) next;
            if (!subOption2.enabled && Intrinsics.areEqual(subOption2, this.data.subOption)) {
                break;
            }
            i++;
        }
        selectedIndex = i;
    }

    @Override
    public final int getItemCount() {
        return data.subOptions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LipstickViewHolder viewHolder = (LipstickViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        MakeupSubOption item = (MakeupSubOption) data.subOptions.get(position);
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.hasResource) {
            viewHolder.binding.iconView.setImageResource(item.resourceId);
        } else {
            viewHolder.binding.iconView.setImageDrawable(null);
        }
        // colorList is turned into an array of color ints.
        int[] colors = kotlin.collections.CollectionsKt.toIntArray(item.colorList);
        Number firstColor = null;
        // Only the first color is used. An empty colorList leaves the icon as set above and clears
        // any tint and label background.
        if (colors.length != 0) {
            firstColor = colors[0];
        }
        if (firstColor != null) {
            int intValue = firstColor.intValue();
            // The texture image replaces any resourceId icon. LIGHTEN keeps, per channel, the
            // lighter of the texture and the color, so dark areas of the texture take on the
            // color.
            viewHolder.binding.iconView.setImageResource(R.mipmap.img_lipstick_texture);
            AppCompatImageView iconView = viewHolder.binding.iconView;
            iconView.setColorFilter(intValue, PorterDuff.Mode.LIGHTEN);
            viewHolder.binding.labelView.setBackgroundColor(intValue);
        } else {
            viewHolder.binding.iconView.clearColorFilter();
            viewHolder.binding.labelView.setBackground(null);
        }
        viewHolder.binding.labelView.setText(item.title);
        // A selectedIndex of -1 matches no bound position, so no cover shows.
        int selected = viewHolder.adapter.selectedIndex == viewHolder.getBindingAdapterPosition() ? 1 : 0;
        View view = viewHolder.binding.coverageLayout;
        Intrinsics.checkNotNullExpressionValue(view, "lightMakeupItemCoverageLayout");
        view.setVisibility(selected == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return new LipstickViewHolder(this, BeautyLightMakeupItemBinding.inflate(this.inflater, parent));
    }
}
