/*
 * Handles taps on a splicing category row in the same way as the poster rows, with selection kept
 * in a shared EditorMultiTypeAdapter. On a new selection the host, a StickerShopFragment2,
 * refreshes both rows, records the picture count and group name, and forwards them through
 * CollagePagerAdapter.updateCollage to the splicing page.
 */
package app.sticker.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import editor.adapter.EditorMultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

import app.layout.MultiPicItem;
import app.layout.MultiPicTag;
import app.sticker.StickerShopFragment2;

public final class SplicingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ConstraintLayout itemLayout;
    public final TextView itemText;
    public final EditorMultiTypeAdapter selection;
    public final Context context;
    public final SplicingCallback listener;
    public final List items;

    public SplicingViewHolder(EditorMultiTypeAdapter selection, View itemView, Context context, List items, SplicingCallback listener) {
        super(itemView);
        this.selection = selection;
        this.context = context;
        this.items = items;
        this.listener = listener;
        itemLayout = (ConstraintLayout) itemView.findViewById(R.id.splicing_item_layout);
        itemText = (TextView) itemView.findViewById(R.id.splicing_item_text);
        itemLayout.setOnClickListener((View.OnClickListener) this);
    }

    @Override
    public final void onClick(View view) {
        int position = getAbsoluteAdapterPosition();
        selection.selectedPosition = position;
        // Unlike the poster holder, there is no check for a -1 position here; only a repeat tap on
        // the selected row is ignored.
        if (selection.previousPosition != position) {
            MultiPicTag multiPicTag = ((MultiPicItem) items.get(position)).type;
            SplicingCallback callback = listener;
            if (callback != null) {
                int previousIndex = selection.previousPosition;
                int selectedIndex = selection.selectedPosition;
                StickerShopFragment2 activity = (StickerShopFragment2) callback;
                activity.splicingAdapter.notifyItemChanged(previousIndex);
                activity.splicingAdapter.notifyItemChanged(selectedIndex);
                activity.currentPosition = selectedIndex;
                activity.isHotPoster = false;
                // Indexed by adapter position, so the rebuilt list must match the rows' order; a
                // count of 3 gives "splicingCollage3" and image size 3.
                ArrayList<MultiPicItem> multiPicItems = MultiPicItem.createMultiPicItems();
                activity.splicingGroupName = "splicingCollage" + multiPicItems.get(selectedIndex).count;
                activity.splicingImageSize = multiPicItems.get(selectedIndex).count;
                // Reaches the fragment at page 1 of the pager adapter.
                activity.pagerAdapter.updateCollage(activity.splicingImageSize, activity.splicingGroupName);
            }
            selection.previousPosition = selection.selectedPosition;
        }
    }
}
