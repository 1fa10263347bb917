/*
 * List adapter for the style options of one MakeupClassBean. setCategory submits the category's
 * options and marks the row whose key matches the category's current style. Each bound row shows
 * its icon, its label and, on the selected row only, a cover. LightMakeupViewHolder reads and
 * writes category, listener and selectedPosition directly on a tap, so these fields are state
 * shared between the two classes.
 */
package com.faceunity.fu_ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.x0_2;

import app.consent.BeautyLightMakeupItemBinding;
import app.makeup.MakeupBean;
import app.makeup.MakeupClassBean;

import com.faceunity.fu_ui.view.beauty.MakeupOptionHandler;
import kotlin.jvm.internal.Intrinsics;

import gallery.adapter.StickerDiffCallback;

import java.util.Iterator;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class LightMakeupAdapter extends x0_2 {
    /**
     * One diff callback shared by every instance and handed to the x0_2 base constructor.
     */
    public static final StickerDiffCallback DIFF_CALLBACK = new StickerDiffCallback(8);

    public final LayoutInflater inflater;
    public MakeupClassBean category;
    public MakeupOptionHandler listener;
    /**
     * Absolute adapter position of the selected option, or -1 for none.
     */
    public int selectedPosition;

    public LightMakeupAdapter(Context context) {
        super(DIFF_CALLBACK);
        inflater = LayoutInflater.from(context);
        selectedPosition = -1;
    }

    public final void setCategory(MakeupClassBean makeupClassBean) {
        List<MakeupBean> list = null;
        int index = -1;
        // A null category, or one without options, leaves index at -1. If the category has no
        // style, keys are compared with null, so only an option with a null key can match.
        if (makeupClassBean != null && (list = makeupClassBean.getOptions()) != null) {
            int i = 0;
            Iterator iterator = list.iterator();
            while (true) {
                if (!iterator.hasNext()) break;
                Object item = iterator.next();
                MakeupBean makeupBean = (MakeupBean) item;
                String key = makeupBean.key;
                MakeupBean style = makeupClassBean.getStyle();
                if (Intrinsics.areEqual(key, style != null ? style.key : null)) {
                    index = i; break;
                }
                i++;
            }
        }
        // selectedPosition is set before the list is submitted, so rows bound for the new list
        // already see it. A null category submits null, which empties the list.
        selectedPosition = index;
        List<MakeupBean> options = makeupClassBean != null ? makeupClassBean.getOptions() : null;
        submitList(options);
        this.category = makeupClassBean;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LightMakeupViewHolder viewHolder = (LightMakeupViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Object item = e(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        MakeupBean item2 = (MakeupBean) item;
        BeautyLightMakeupItemBinding binding = viewHolder.binding;
        binding.iconView.setImageResource(item2.resourceId);
        AppCompatTextView appCompatTextView = binding.labelView;
        appCompatTextView.setText(item2.label);
        if (item2.hasColor) {
            appCompatTextView.setBackgroundColor(item2.color);
        } else {
            appCompatTextView.setBackgroundResource(R.color.makeup_none_color);
        }
        // Compared by absolute position, the same kind LightMakeupViewHolder stores on a tap. -1
        // matches no row, so no cover shows.
        int visibility = (viewHolder.adapter.selectedPosition == viewHolder.getAbsoluteAdapterPosition()) ? View.VISIBLE : View.GONE;
        View view = binding.coverageLayout;
        Intrinsics.checkNotNullExpressionValue(view, "lightMakeupItemCoverageLayout");
        view.setVisibility(visibility);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BeautyLightMakeupItemBinding binding = BeautyLightMakeupItemBinding.inflate(inflater, parent);
        return new LightMakeupViewHolder(this, binding);
    }
}
