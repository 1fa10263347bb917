/*
 * Holds one category row of a list run by LayoutAdapter: a ProgressView icon and a title. A tap
 * reads the row's TuneItem from the adapter's dataList and hands it to the TuneFragment kept in
 * adapter.spare. It then redraws every row and records the tapped position in pressPosition and
 * checkPosition.
 */
package com.fenvaro.lib.photos.editor.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.lib.photos.editor.widget.ProgressView;

import editor.adapter.LayoutAdapter;
import app.editor.ui.EditorMode;
import sweet.selfie.beauty.camera.ar.R;
import tune.TuneItem;

public final class CategoryViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener {

    public final ProgressView iconView;
    public final TextView titleView;
    public final LayoutAdapter adapter;

    public static final int ITEM_TYPE = 0;

    public CategoryViewHolder(LayoutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        titleView = itemView.findViewById(R.id.editor_categoryItemText);
        iconView = itemView.findViewById(R.id.editor_categoryItemIcon);
        itemView.setOnClickListener(this);
        // In any mode other than DEFAULT the icon is restyled with a circle background, a reverse
        // progress colour, the adapter's modeColor for the style icon, and the mode itself.
        if (adapter.editorMode != EditorMode.DEFAULT) {
            Context context = adapter.context;
            iconView.setCircleBgColor(context.getResources().getColor(R.color.editor_black_ten));
            iconView.setReverseProgressColor(context.getResources().getColor(R.color.editor_white_mode_icon_color));
            iconView.setStyleIconColor(adapter.modeColor);
            iconView.setTypeStyle(adapter.editorMode);
        }
    }


    @Override
    public final void onClick(View v) {
        // getAbsoluteAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is not
        // bound. In that case no item is read, but pressPosition and checkPosition still receive
        // -1.
        int position = getAbsoluteAdapterPosition();
        adapter.pressPosition = position;
        if (position != -1) {
            TuneItem itemData = (TuneItem) adapter.dataList.get(position);
            TuneFragment listener = (TuneFragment) adapter.spare;
            if (listener != null) {
                listener.showTune(position, itemData);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.checkPosition = position;
    }
}
