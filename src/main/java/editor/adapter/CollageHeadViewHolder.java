/*
 * Selects a background head when its row in a CutoutShapeAdapter list is tapped. The adapter's
 * listener must be a BackgroundFragment. The tap clears that fragment's custom-image and
 * colour-panel flags, moves its tab highlight, and copies the chosen position and current page
 * into the editor activity's background layer. It then reads the group name at that position and
 * finds the first ColorItem with that key. That item's colours and saved index are loaded into the
 * fragment's image adapter.
 */
package editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.CutoutShapeAdapter;
import app.editor.layer.BackgroundLayer;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.BackgroundFragment;
import com.fenvaro.lib.photos.editor.widget.BorderImageView;

import editor.model.ColorItem;
import editor.prop.PropSummary;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class CollageHeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView headImage;
    /**
     * Border view drawn over the head image.
     */
    public final BorderImageView headBorder;
    public final CutoutShapeAdapter adapter;

    public CollageHeadViewHolder(CutoutShapeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.headImage = (AppCompatImageView) itemView.findViewById(R.id.editor_adapter_collage_background_head);
        this.headBorder = (BorderImageView) itemView.findViewById(R.id.editor_adapter_collage_background_head_border);
        // The whole row is the tap target, and this holder handles the tap itself.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getAbsoluteAdapterPosition();
        // A holder with no current position is skipped, because the position is used as a list
        // index below.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The listener is cast to BackgroundFragment, so a listener of any other type throws
        // ClassCastException.
        ColorSelectListener centerShowAction = (ColorSelectListener) this.adapter.listener;
        if (centerShowAction != null) {
            BackgroundFragment backgroundFragment = (BackgroundFragment) centerShowAction;
            backgroundFragment.isCustomImage = false;
            backgroundFragment.showColorPanel = false;
            backgroundFragment.selectPosition = position;
            // The tab adapter may not exist yet; the rest of the selection still runs without it.
            if (backgroundFragment.tabAdapter != null) {
                backgroundFragment.tabAdapter.selectPosition(position);
            }
            backgroundFragment.showColorMode(false);
            if (backgroundFragment.editorHost != null) {
                // Selection and page index are copied into the background layer only when the
                // fragment has an editor host and that activity has a background layer.
                int i = backgroundFragment.selectPosition;
                int i2 = backgroundFragment.pageSelectPosition;
                BackgroundLayer backgroundLayer = ((PhotoEditorActivity) backgroundFragment.editorHost).backgroundLayer;
                if (backgroundLayer != null) {
                    backgroundLayer.selectIndex = i;
                    backgroundLayer.pageIndex = i2;
                }
            }
            List itemList = backgroundFragment.itemList;
            // The fragment's itemList is indexed by this holder's position, so it must list the
            // heads in the same order as this adapter.
            if (itemList != null && itemList.size() > 0) {
                backgroundFragment.selectedPath = ((PropSummary) backgroundFragment.itemList.get(position)).groupName;
                Iterator it = backgroundFragment.colorItems.iterator();
                while (it.hasNext()) {
                    ColorItem colorItem = (ColorItem) it.next();
                    // The first ColorItem whose key equals the group name wins, and the loop ends
                    // there even if later items share that key.
                    if (colorItem.key.equals(backgroundFragment.selectedPath)) {
                        // Show the colors of the matching group and move the selection to its saved index
                        EditorListAdapter imageAdapter = backgroundFragment.imageAdapter;
                        List colors = colorItem.colors;
                        int selectedIndex = colorItem.selectedIndex;
                        // An empty or null colour list leaves the image adapter showing its
                        // previous colours.
                        if (colors != null && colors.size() > 0) {
                            ArrayList items = imageAdapter.items;
                            items.clear();
                            items.addAll(colors);
                            // The old selected index is kept in previousIndex before the group's
                            // saved index replaces it.
                            imageAdapter.previousIndex = imageAdapter.selectedIndex;
                            imageAdapter.selectedIndex = selectedIndex;
                            imageAdapter.notifyDataSetChanged();
                        }
                        return;
                    }
                }
            }
        }
    }
}
