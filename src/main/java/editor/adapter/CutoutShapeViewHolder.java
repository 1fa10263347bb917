/*
 * Holds the views of one cutout shape cell and forwards taps to EditorOptionAdapter.selectItem
 * with the cell's current adapter position.
 */
package editor.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.EditorOptionAdapter;

import sweet.selfie.beauty.camera.ar.R;

public final class CutoutShapeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public final AppCompatImageView showImage;
  public final EditorOptionAdapter cutoutHost;
  public final AppCompatImageView borderImage;
  public final View lineView;


  public CutoutShapeViewHolder(EditorOptionAdapter cutoutHost, View itemView) {
    super(itemView);
    this.cutoutHost = cutoutHost;
    this.showImage = (AppCompatImageView) itemView.findViewById(R.id.cutout_adapter_show);
    this.borderImage = (AppCompatImageView) itemView.findViewById(R.id.cutout_adapter_border);
    RelativeLayout shapeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_cutout_shape_adapter);
    this.lineView = itemView.findViewById(R.id.cutout_adapter_line);
    itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    int position = this.getAbsoluteAdapterPosition();
    // getAbsoluteAdapterPosition returns -1 when the holder has no position, for example while it
    // is being removed. Such taps are dropped, so selectItem never gets an invalid index.
    if (position != -1) {
      this.cutoutHost.selectItem(position);
    }

  }
}
