/*
 * Handles taps on one brush cell. It moves the BrushAdapter selection, asks the adapter to rebind
 * the old and new cells, and pushes the chosen brush to the adapter's listener. The listener is
 * cast to EditorFrameFragment, whose brush fields are updated and then passed to
 * editorHost.applyBrush.
 */
package editor.adapter;


import com.fenvaro.lib.photos.editor.brush.BrushListener;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.EditorFrameFragment;

import app.editor.ui.EditorMode;
import sweet.selfie.beauty.camera.ar.R;

public final class BrushViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {
  public final BrushAdapter adapter;
  public final ImageView brushImage;

  public BrushViewHolder(BrushAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    brushImage = (ImageView) itemView.findViewById(R.id.editor_adapter_brush_img);
    itemView.setOnClickListener(this);
    // When a filter mode is active, any tint is cleared once at creation. onBindViewHolder then
    // sets the tint for each position.
    if (adapter.filterMode != EditorMode.DEFAULT) {
      brushImage.clearColorFilter();
    }
  }

  @Override
  public void onClick(View view) {
    int position = getAbsoluteAdapterPosition();
    if (position != -1 && adapter.enabled) {
      // previousBrushSize keeps the old selection so that cell can be refreshed after
      // selectedPosition moves. Tapping the cell that is already selected does nothing.
      adapter.previousBrushSize = adapter.selectedPosition;
      if (adapter.previousBrushSize != position) {
        adapter.selectedPosition = position;
        if (adapter.iconStyle == 0) {
          adapter.previousPosition = position;
        } else {
          adapter.columnCount = position;
        }
        adapter.notifyItemChanged(position);
        if (adapter.previousBrushSize >= 0) {
          adapter.notifyItemChanged(adapter.previousBrushSize);
        }
        if (adapter.brushListener != null) {
          BrushListener listener = adapter.brushListener;
          EditorFrameFragment fragment = (EditorFrameFragment) listener;
          fragment.brushPosition = position;
          // brushItems is indexed by the adapter position, so it must hold the same items in the
          // same order as the adapter's list.
          fragment.brushMode = fragment.brushItems.get(position).mode;
          if (fragment.editorHost != null) {
            fragment.editorHost.applyBrush(fragment.brushKind, fragment.brushMode, fragment.brushValue);
          }
          fragment.lastBrushMode = fragment.brushMode;
          if (fragment.brushButton.isSelected()) {
            fragment.brushButton.setSelected(false);
            fragment.updateSelectedView(fragment.brushButton, false);
          }
        }
      }
    }
  }
}
