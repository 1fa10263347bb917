/*
 * Holder for one splicing count option in the editor's picker, working like PosterViewHolder but
 * driving EditorFragment.splicingAdapter and MultiPicItem counts. A tap on a row other than the
 * selected one redraws the old and new rows, looks up the count at the tapped index, and passes it
 * with a string built from splicingCollage and that count to CollagePagerAdapter.updateCollage;
 * selectedPosition then moves to the tapped row.
 */
package com.faceunity.camera4.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.effect.data.MultiPicCount;
import app.effect.data.MultiPicItem;
import app.sticker.ui.CollagePagerAdapter;
import com.fenvaro.lib.photos.editor.view.EditorListAdapter;
import com.faceunity.camera4.view.EditorFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class SplicingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final List splicingItems;
    public final EditorListAdapter editorState;
    public final SplicingClickListener splicingListener;
    public final ConstraintLayout splicingLayout;
    public final TextView splicingText;

    public SplicingViewHolder(EditorListAdapter editorListAdapter, View view, List list, SplicingClickListener splicingClickListener) {
        super(view);
        this.editorState = editorListAdapter;
        this.splicingItems = list;
        this.splicingListener = splicingClickListener;

        this.splicingLayout = (ConstraintLayout) view.findViewById(R.id.splicing_item_layout);

        this.splicingText = (TextView) view.findViewById(R.id.splicing_item_text);

        this.splicingLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // getAbsoluteAdapterPosition returns NO_POSITION when the holder is not bound, e.g. during
        // removal, and such taps are dropped.
        int position = getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        EditorListAdapter editorListAdapter = this.editorState;
        // Tapping the selected row again only rewrites lastSelectedPosition to the same value.
        editorListAdapter.lastSelectedPosition = position;

        if (editorListAdapter.selectedPosition != position) {
            List list = this.splicingItems;
            Object objA = list.get(position);
            MultiPicCount type = ((MultiPicItem) objA).picCount;

            if (this.splicingListener != null) {
                int selectedPosition = editorListAdapter.selectedPosition;
                int selectedPosition2 = editorListAdapter.lastSelectedPosition;
                EditorFragment editorFragment = (EditorFragment) this.splicingListener;
                Intrinsics.checkNotNullParameter(type, "type");

                RecyclerView.Adapter adapter = editorFragment.splicingAdapter;
                Intrinsics.checkNotNull(adapter);
                adapter.notifyItemChanged(selectedPosition);

                RecyclerView.Adapter adapter2 = editorFragment.splicingAdapter;
                Intrinsics.checkNotNull(adapter2);
                adapter2.notifyItemChanged(selectedPosition2);

                // The list is rebuilt on every tap and indexed with the tapped position, so its
                // order must match splicingItems; e.g. tapping row 3 updates the collage with the
                // count of the list's fourth entry.
                ArrayList arrayListBuildMultiPicList = MultiPicItem.buildMultiPicList();
                CollagePagerAdapter collagePagerAdapter = editorFragment.editPagerAdapter;
                Intrinsics.checkNotNull(collagePagerAdapter);
                String str = androidx.activity.h_2.l("splicingCollage", ((MultiPicItem) arrayListBuildMultiPicList.get(selectedPosition2)).count);

                collagePagerAdapter.updateCollage(((MultiPicItem) arrayListBuildMultiPicList.get(selectedPosition2)).count, str);
            }

            // Runs even with no listener, so the selection advances though no row is redrawn.
            editorListAdapter.selectedPosition = editorListAdapter.lastSelectedPosition;
        }
    }
}
