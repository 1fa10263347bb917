/*
 * Handles taps on a poster category row, moving the selection and telling the host to show that
 * category's posters. Selection state lives in the shared EditorMultiTypeAdapter, so all rows read
 * one selected and previous position. On a new selection the host, a StickerShopFragment2,
 * refreshes both changed rows, records the picture count and group name, and has the poster page
 * either observe its hot stickers or load the chosen group.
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

import app.layout.PicCountItem;
import app.layout.PicCountTag;
import app.sticker.PosterShopFragment;
import app.sticker.StickerShopFragment2;

public final class PosterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ConstraintLayout itemLayout;
    public final TextView itemText;
    public final EditorMultiTypeAdapter selection;
    public final Context context;
    public final PosterCallback listener;
    public final List items;

    public PosterViewHolder(EditorMultiTypeAdapter selection, View itemView, Context context, List items, PosterCallback listener) {
        super(itemView);
        this.selection = selection;
        this.context = context;
        this.items = items;
        this.listener = listener;
        itemLayout = (ConstraintLayout) itemView.findViewById(R.id.poster_item_layout);
        itemText = (TextView) itemView.findViewById(R.id.poster_item_text);
        itemLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getAbsoluteAdapterPosition();
        // Set before the check, so even a repeat tap or a -1 position overwrites the selected
        // index.
        selection.selectedPosition = position;
        // Tapping the row already selected, or a holder without a position, does nothing further.
        if (selection.previousPosition != position && position != -1) {
            PicCountTag picCountTag = ((PicCountItem) items.get(position)).type;
            PosterCallback callback = listener;
            if (callback != null) {
                int previousIndex = selection.previousPosition;
                int selectedIndex = selection.selectedPosition;
                StickerShopFragment2 activity = (StickerShopFragment2) callback;
                // Rebinding both the old and the new row lets each redraw against the updated
                // selectedPosition.
                activity.posterAdapter.notifyItemChanged(previousIndex);
                activity.posterAdapter.notifyItemChanged(selectedIndex);
                activity.lastPosition = selectedIndex;
                // A freshly built list is indexed by the adapter position, so its order must match
                // the rows shown; a count of 4 at that index gives group "posterCollage4" and
                // image size 4.
                ArrayList<PicCountItem> posterItems = PicCountItem.createCountItems();
                activity.groupName = "posterCollage" + posterItems.get(selectedIndex).count;
                activity.posterImageSize = posterItems.get(selectedIndex).count;
                activity.isHotPoster = false;
                CollagePagerAdapter pagerAdapter = activity.pagerAdapter;
                int posterImageSize = activity.posterImageSize;
                String groupName = activity.groupName;
                Object item = pagerAdapter.fragments.get(0);
                PosterShopFragment posterFragment = (PosterShopFragment) item;
                // The hot category reloads through observeStickers and does not use the group name
                // just set.
                if (picCountTag == PicCountTag.hot) {
                    posterFragment.observeStickers();
                } else {
                    posterFragment.loadGroup(posterImageSize, groupName);
                }
            }
            // Updated only after a real change, so the next tap compares against this row.
            selection.previousPosition = selection.selectedPosition;
        }
    }
}
