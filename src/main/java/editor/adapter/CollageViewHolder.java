/*
 * Handles a tap on one background swatch of EditorListAdapter. The tap moves the adapter's
 * selection and clears the BackgroundFragment's colour-panel and custom-image and custom-colour
 * flags. It also records the page position in the fragment and in the activity's CollageSettings,
 * and marks which ColorItem holds the selection. Last, it hands the tapped PropItem to
 * PhotoEditorActivity.applyBackground. The adapter's fontNames field carries the fragment and its
 * fontStyle field carries the activity, which is why both are cast.
 */
package editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.BackgroundFragment;
import com.fenvaro.lib.photos.editor.widget.BorderImageView;

import app.editor.host.EditorHost;
import app.editor.layer.CollageSettings;
import editor.model.ColorItem;
import resource.ImageSourceProvider;
import editor.prop.PropItem;

import java.util.Iterator;

import sweet.selfie.beauty.camera.ar.R;

public final class CollageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final EditorListAdapter adapter;
    public final AppCompatImageView imageView;
    public final BorderImageView borderView;

    public CollageViewHolder(EditorListAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        this.imageView = (AppCompatImageView)view.findViewById(R.ViewIds.editor_adapter_collage_background);
        this.borderView = (BorderImageView)view.findViewById(R.ViewIds.editor_adapter_collage_background_border);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = this.getAdapterPosition();
        if(position == RecyclerView.NO_POSITION) {
            return;
        }
        EditorListAdapter adapter = this.adapter;

        // Nothing happens while fontNames is null. Unlike the other holders here, a repeat tap on
        // the selected row still runs everything, and both notify calls then target that same row.
        if((CollageItemListener)adapter.fontNames != null) {
            adapter.previousIndex = adapter.selectedIndex;
            adapter.selectedIndex = position;
            adapter.notifyItemChanged(position);
            adapter.notifyItemChanged(adapter.previousIndex);
            BackgroundFragment fragment = (BackgroundFragment)(CollageItemListener)adapter.fontNames;
            fragment.showColorPanel = false;
            fragment.isCustomImage = false;
            fragment.isCustomColor = false;
            fragment.pageSelectPosition = position;
            EditorHost editorCallback = fragment.editorHost;
            if(editorCallback != null) {
                int selectPosition = fragment.selectPosition;
                // The host must be a PhotoEditorActivity. Its settings receive both the fragment's
                // current selectPosition and the tapped page position.
                CollageSettings settings = ((PhotoEditorActivity)editorCallback).collageSettings;
                if(settings != null) {
                    settings.selectPosition = selectPosition;
                    settings.pageSelectPosition = position;
                }
            }

            // Items whose key equals the fragment's selectedPath get the tapped position, and
            // every other item gets -1.
            Iterator iterator = fragment.colorItems.iterator();
             while(iterator.hasNext()) {
                ColorItem item = (ColorItem)iterator.next();
                if(item.key.equals(fragment.selectedPath)) {
                    item.selectedIndex = position;
                }
                else {
                    item.selectedIndex = -1;
                }
            }

            // adapter.items must hold a PropItem at each adapter position, and fontStyle must be
            // the PhotoEditorActivity, or these casts fail.
            PropItem prop = (PropItem)adapter.items.get(position);
            ((PhotoEditorActivity)(ImageSourceProvider)adapter.fontStyle).applyBackground(prop);
        }

    }
}
