/*
 * Holder for one poster count option in the editor's picker; a tap moves the selection kept in the
 * shared EditorListAdapter and reloads the first collage page. onClick writes the tapped position
 * to lastSelectedPosition and, when it differs from selectedPosition, redraws both rows through
 * EditorFragment.posterAdapter, picks the matching PicCountItem and updates the
 * PosterShopFragment. selectedPosition then advances, so a second tap on the same row does
 * nothing.
 */
package com.faceunity.camera4.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.effect.data.HotPicCount;
import app.effect.data.PicCountItem;
import app.sticker.PosterShopFragment;
import app.sticker.ui.CollagePagerAdapter;
import com.fenvaro.lib.photos.editor.view.EditorListAdapter;
import com.faceunity.camera4.view.EditorFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class PosterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final List posterItems;
    public final EditorListAdapter editorState;
    public final ClickListener posterListener;
    public final ConstraintLayout posterLayout;
    public final TextView posterText;

    public PosterViewHolder(EditorListAdapter editorListAdapter, View view, List list, ClickListener clickListener) {
        super(view);
        this.editorState = editorListAdapter;
        this.posterItems = list;
        this.posterListener = clickListener;

        this.posterLayout = (ConstraintLayout) view.findViewById(R.id.poster_item_layout);

        this.posterText = (TextView) view.findViewById(R.id.poster_item_text);

        this.posterLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getAbsoluteAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        EditorListAdapter editorListAdapter = this.editorState;
        // lastSelectedPosition is written before the comparison, even when the tap lands on the
        // already-selected row.
        editorListAdapter.lastSelectedPosition = position;

        if (editorListAdapter.selectedPosition != position) {
            List list = this.posterItems;
            Object objA = list.get(position);
            HotPicCount type = ((PicCountItem) objA).picCount;

            // With no listener nothing is redrawn, but selectedPosition below still moves to the
            // tapped row.
            if (this.posterListener != null) {
                int selectedPosition = editorListAdapter.selectedPosition;
                int selectedPosition2 = editorListAdapter.lastSelectedPosition;
                EditorFragment editorFragment = (EditorFragment) this.posterListener;
                Intrinsics.checkNotNullParameter(type, "type");

                RecyclerView.Adapter adapter = editorFragment.posterAdapter;
                Intrinsics.checkNotNull(adapter);
                // Both the old and the new row are notified so each redraws its selected state;
                // e.g. moving from 2 to 4 notifies 2 and then 4.
                adapter.notifyItemChanged(selectedPosition);

                RecyclerView.Adapter adapter2 = editorFragment.posterAdapter;
                Intrinsics.checkNotNull(adapter2);
                adapter2.notifyItemChanged(selectedPosition2);

                // The freshly built PicCountItem list is indexed with the tapped position, so it
                // must line up by index with posterItems.
                ArrayList arrayListBuildPicCountList = PicCountItem.buildPicCountList();
                CollagePagerAdapter collagePagerAdapter = editorFragment.editPagerAdapter;
                Intrinsics.checkNotNull(collagePagerAdapter);
                String str = androidx.activity.h_2.l("posterCollage", ((PicCountItem) arrayListBuildPicCountList.get(selectedPosition2)).imgRes);
                int imgRes = ((PicCountItem) arrayListBuildPicCountList.get(selectedPosition2)).imgRes;

                // The first pager page must be a PosterShopFragment; any other type throws
                // ClassCastException.
                Object objA2 = collagePagerAdapter.fragments.get(0);
                PosterShopFragment posterShopFragment = (PosterShopFragment) objA2;

                // HotPicCount.hot observes stickers; every other type loads the group for the
                // item's imgRes with the string built from posterCollage and that imgRes.
                if (type == HotPicCount.hot) {
                    posterShopFragment.observeStickers();
                } else {
                    posterShopFragment.loadGroup(imgRes, str);
                }
            }

            editorListAdapter.selectedPosition = editorListAdapter.lastSelectedPosition;
        }
    }
}
