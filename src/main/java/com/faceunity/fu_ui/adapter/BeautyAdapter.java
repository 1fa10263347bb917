/*
 * Binds beauty parameter items to skin-item rows. Each row shows a badge, an icon, an indicator
 * and a name. The row whose position equals selectedPosition is tinted pink, except when type is
 * 2. selectedPosition starts at -1 and is moved by BeautyItemHolder taps. transparentFilter picks
 * the tint used for unselected rows. getItemSafe lets a bind that falls outside the current list
 * draw nothing instead of failing.
 */
package com.faceunity.fu_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x0_2;

import app.support.MultiHolder;
import kotlin.jvm.internal.Intrinsics;
import gallery.adapter.StickerDiffCallback;
import beauty.item.BeautyValueItem;

import sweet.selfie.beauty.camera.ar.R;

public final class BeautyAdapter extends x0_2 {
    public final Context context;
    public final BeautyCallback callback;
    /**
     * 0 and 1 allow the changed-value indicator; 2 disables both that indicator and the pink
     * selected look.
     */
    public final int type;
    /**
     * -1 means no row is highlighted; BeautyItemHolder.onClick writes it before notifying both
     * rows.
     */
    public int selectedPosition;
    /**
     * True gives unselected rows transparency_base_color, false gives
     * base_color_no_transparency_color_filter, for the icon, indicator and text alike.
     */
    public boolean transparentFilter;

    public BeautyAdapter(Context context, BeautyCallback beautyCallback, int type) {
        super(new StickerDiffCallback(3));
        this.context = context;
        this.callback = beautyCallback;
        this.type = type;
        // Starts with nothing selected, so every row binds with the unselected colours until the
        // first tap.
        this.selectedPosition = -1;
    }

    /**
     * Returns null for any position outside 0 to getItemCount() - 1; for example, with 4 items,
     * positions -1 and 4 give null and position 3 gives the item.
     */
    public final BeautyValueItem getItemSafe(int position) {
        boolean inRange;
        if (position < 0 || position >= getItemCount()) {
            inRange = false;
        } else {
            inRange = true;
        }
        if (inRange) {
            return (BeautyValueItem) e(position);
        }
        return null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BeautyItemHolder beautyItemHolder = (BeautyItemHolder) holder;
        Intrinsics.checkNotNullParameter(beautyItemHolder, "holder");
        BeautyValueItem itemSafe = getItemSafe(position);
        if (itemSafe != null) {
            MultiHolder multiHolder = beautyItemHolder.binding;
            ((AppCompatImageView) multiHolder.getFourth()).setVisibility(itemSafe.showBadge ? View.VISIBLE : View.GONE);
            ((AppCompatImageView) multiHolder.getThird()).setImageResource(itemSafe.iconRes);
            ((AppCompatImageView) multiHolder.getSecond()).setImageResource(itemSafe.indicatorRes);
            View view = (AppCompatImageView) multiHolder.getSecond();
            BeautyAdapter beautyAdapter = beautyItemHolder.adapter;
            int itemType = beautyAdapter.type;
            // Example: a type 0 item whose value differs from its config default shows the
            // indicator, the same item at its default hides it, and a type 2 item never shows it.
            boolean hidden = true;
            // visible only for types 0 and 1 while value != config.defaultValue
            if ((itemType == 0 || itemType == 1) && itemSafe.value != itemSafe.config.defaultValue) {
                hidden = false;
            }
            // INVISIBLE rather than GONE keeps the indicator's space, so rows do not shift when a
            // value returns to its default.
            view.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
            ((AppCompatTextView) multiHolder.getFifth()).setText(itemSafe.name);
            int selected = beautyAdapter.selectedPosition;
            int bindingAdapterPosition = beautyItemHolder.getBindingAdapterPosition();
            Context context2 = beautyAdapter.context;
            // The selected test uses the holder's binding position. For type 2 the unselected
            // branch is taken even for the selected row.
            if (selected != bindingAdapterPosition || beautyAdapter.type == 2) {
                AppCompatImageView appCompatImageView = (AppCompatImageView) multiHolder.getThird();
                int textColor = R.color.transparency_base_color;
                // The unselected icon and indicator get the same tint as the text below, chosen by
                // transparentFilter.
                appCompatImageView.setColorFilter(ContextCompat.getColor(context2, beautyAdapter.transparentFilter ? R.color.transparency_base_color : R.color.base_color_no_transparency_color_filter));
                ((AppCompatImageView) multiHolder.getSecond()).setColorFilter(ContextCompat.getColor(context2, beautyAdapter.transparentFilter ? R.color.transparency_base_color : R.color.base_color_no_transparency_color_filter));
                AppCompatTextView appCompatTextView = (AppCompatTextView) multiHolder.getFifth();
                if (!beautyAdapter.transparentFilter) {
                    textColor = R.color.base_color_no_transparency_color_filter;
                }
                appCompatTextView.setTextColor(ContextCompat.getColor(context2, textColor));
                // Returning here keeps the pink tint below for the selected row only.
                return;
            }
            // Selected row: icon, indicator and name all use theme_pink_color.
            int pinkColor = R.color.theme_pink_color;
            ((AppCompatImageView) multiHolder.getThird()).setColorFilter(ContextCompat.getColor(context2, pinkColor));
            ((AppCompatImageView) multiHolder.getSecond()).setColorFilter(ContextCompat.getColor(context2, pinkColor));
            ((AppCompatTextView) multiHolder.getFifth()).setTextColor(ContextCompat.getColor(context2, pinkColor));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflates the skin item layout without attaching it and wraps its views in a MultiHolder
        // that this adapter's binds read.
        return new BeautyItemHolder(this, MultiHolder.bindSkinItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_beauty_skin_item, parent, false)));
    }
}
