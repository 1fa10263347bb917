/*
 * Holds one tab in the sticker tab strip and reaches the host through adapter.host, which must be
 * a StickerFragment or the casts fail. Both the item and its photo button route clicks to onClick.
 * onClick moves the selection, rebinds the old and new tab, switches the pager and expands the
 * sticker panel if it is collapsed.
 */
package app.sticker;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import sweet.selfie.beauty.camera.ar.R.ViewIds;

public final class StickerTabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final int DEFAULT_TYPE = 0;
    public final StickerTabAdapter adapter;
    public final AppCompatImageView iconView;
    public final RelativeLayout itemLayout;
    public final AppCompatImageButton photoButton;

    public StickerTabViewHolder(StickerTabAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        iconView = itemView.findViewById(ViewIds.sticker_tab_item_img);
        itemLayout = itemView.findViewById(ViewIds.sticker_tab_item_layout);
        photoButton = itemView.findViewById(ViewIds.sticker_tab_item_photo);
        itemView.setOnClickListener(this);
        photoButton.setOnClickListener(this);
        // Only non-default shop styles tint the photo button with the host's text color and paint
        // the item background.
        if (!"default".equals(((StickerFragment) adapter.host).shopStyle)) {
            photoButton.setColorFilter(((StickerFragment) adapter.host).textColor);
            itemLayout.setBackgroundColor(((StickerFragment) adapter.host).backgroundColor);
        }
    }

    @Override
    public void onClick(View v) {
        int pos = getAbsoluteAdapterPosition();
        ((StickerFragment) adapter.host).tabList.smoothScrollToPosition(pos);
        // NO_POSITION appears while the item is not bound to a valid adapter position; the
        // selection is then left alone.
        if (pos != RecyclerView.NO_POSITION) {
            int previousPos = adapter.selectedPosition;
            // For example, with tab 2 selected, a tap on tab 5 rebinds items 2 and 5 and animates
            // the pager to page 5; tapping tab 2 again skips this block.
            if (previousPos != pos) {
                adapter.selectedPosition = pos;
                adapter.notifyItemChanged(previousPos);
                adapter.notifyItemChanged(adapter.selectedPosition);
                ViewPager viewPager = ((StickerFragment) adapter.host).viewPager;
                if (viewPager != null) {
                    viewPager.setCurrentItem(pos, true);
                }
            }
            StickerFragment host = (StickerFragment) adapter.host;
            // Expansion runs even when the tapped tab was already selected.
            if (!host.expanded) {
                host.expanded = true;
                host.updateStretchIcon();
                ((StickerFragment) adapter.host).showStickerPanel();
            }
        }
    }
}
