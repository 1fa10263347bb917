/*
 * Applies a free-layout template when its row is tapped. The tapped position is mapped to a key in
 * the adapter's ComponentList, and the PlacementTemplate stored under that key goes to the
 * activity's free splicing layer. The changed rows are then redrawn.
 */
package editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.ComponentList;
import app.editor.callbacks.EditorHolder;
import app.editor.layout.PlacementTemplate;

import sweet.selfie.beauty.camera.ar.R;

public final class EditorItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView itemImage;
    public final AppCompatImageView borderImage;
    public final EditorAdapter adapter;

    public EditorItemViewHolder(EditorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemImage = (AppCompatImageView) itemView.findViewById(R.id.editor_layoutItem);
        this.borderImage = (AppCompatImageView) itemView.findViewById(R.id.editor_free_layout_border);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getAbsoluteAdapterPosition();
        if (position == -1) {
            return;
        }
        // previousSelected becomes the tapped position before anything else.
        this.adapter.previousSelected = position;
        // Look up the layout item stored under the key at this position
        int currRadio = ((ComponentList) this.adapter.sourceData).keyAt(position);
        PlacementTemplate layoutItem = (PlacementTemplate) ((ComponentList) this.adapter.sourceData).get(currRadio, null);
        EditorHolder editorHost = (EditorHolder) this.adapter.listener;
        // The template is applied, and selectedLayoutPosition updated, only when the host and its
        // free splicing layer both exist; the row redraws below run either way.
        if (!(editorHost == null || editorHost.activity.freeSplicingLayer == null)) {
            editorHost.activity.selectedLayoutPosition = position;
            editorHost.activity.freeSplicingLayer.applyTemplate(layoutItem);
        }
        // The row at the index held in itemWidth is redrawn.
        this.adapter.notifyItemChanged(this.adapter.itemWidth);
        // previousSelected now equals the tapped position, so this redraws the tapped row.
        this.adapter.notifyItemChanged(this.adapter.previousSelected);
    }
}
