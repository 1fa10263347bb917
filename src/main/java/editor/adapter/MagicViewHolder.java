/*
 * Binds one thumbnail in a BrushMagicAdapter strip and, on a tap, moves the single selection and
 * drives the EditorFrameFragment stored in the adapter's listener field. The constructor sets the
 * image width to the adapter's itemWidth, so the adapter must have that value before it creates
 * holders. A tap updates selected and lastSelected and redraws both rows. It then switches the
 * fragment's top and bottom panels, its header, the item shown and its extra panel according to
 * the tapped ItemInfo's type. Last, it clears the fragment's toggle view if that view was
 * selected.
 */
package editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.EditorFrameFragment;
import app.editor.item.ItemInfo;
import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class MagicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView magicColor;

    public final ImageView magicImage;

    public final BrushMagicAdapter adapter;

    public MagicViewHolder(BrushMagicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        magicImage = view.findViewById(R.id.editor_adapter_brush_magic_img);
        magicColor = view.findViewById(R.id.editor_adapter_magic_color);
        view.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = magicImage.getLayoutParams();
        // The width is applied only once, when the holder is created; later changes to itemWidth
        // do not resize holders that already exist.
        layoutParams.width = adapter.itemWidth;
        magicImage.setLayoutParams(layoutParams);
    }

    @Override
    public final void onClick(View view) {
        int absoluteAdapterPosition = getAbsoluteAdapterPosition();
        if (absoluteAdapterPosition != -1) {
            BrushMagicAdapter adapter = this.adapter;
            // While the adapter's visible flag is false, taps are ignored.
            if (adapter.visible) {
                int i = adapter.selected;
                adapter.lastSelected = i;
                if (i != absoluteAdapterPosition) {
                    adapter.selected = absoluteAdapterPosition;
                    adapter.notifyItemChanged(absoluteAdapterPosition);
                    adapter.notifyItemChanged(adapter.lastSelected);
                    MagicListener magicListener = adapter.listener;
                    if (magicListener != null) {
                        // The listener must be an EditorFrameFragment, or this cast throws
                        // ClassCastException.
                        EditorFrameFragment frameFragment = (EditorFrameFragment) magicListener;
                        frameFragment.selectedPosition = absoluteAdapterPosition;
                        ArrayList<ItemInfo> arrayList = frameFragment.items;
                        // If the fragment's items list is null or empty, only selectedPosition is
                        // updated and no view changes.
                        if (arrayList != null && arrayList.size() > 0) {
                            int i2 = frameFragment.selectedPosition;
                            // Position 0 shows topView and hides bottomView; every other position
                            // does the reverse. For example, tapping index 3 hides topView and
                            // shows bottomView.
                            if (i2 == 0) {
                                frameFragment.topView.setVisibility(View.VISIBLE);
                                frameFragment.bottomView.setVisibility(View.GONE);
                            } else {
                                frameFragment.topView.setVisibility(View.GONE);
                                frameFragment.bottomView.setVisibility(View.VISIBLE);
                            }
                            // updateHeader gets true only when the first item is tapped.
                            frameFragment.updateHeader(absoluteAdapterPosition == 0);
                            frameFragment.showItem(absoluteAdapterPosition);
                            // The tapped position is used directly as an index into items, so
                            // items must have at least as many entries as the adapter has rows, or
                            // get throws IndexOutOfBoundsException.
                            int i3 = arrayList.get(absoluteAdapterPosition).type;
                            // Types 0 and 1 hide extraView, and type 2 shows it; any other type
                            // leaves extraView as it was.
                            if (i3 == 0 || i3 == 1) {
                                frameFragment.extraView.setVisibility(View.GONE);
                            } else if (i3 == 2) {
                                frameFragment.extraView.setVisibility(View.VISIBLE);
                            }
                            // The toggle is cleared both on the view and through setViewSelected,
                            // and only when it was selected, so an unselected toggle is left
                            // alone.
                            if (frameFragment.toggleView.isSelected()) {
                                frameFragment.toggleView.setSelected(false);
                                frameFragment.setViewSelected(frameFragment.toggleView, false);
                            }
                        }
                    }
                }
            }
        }
    }
}
