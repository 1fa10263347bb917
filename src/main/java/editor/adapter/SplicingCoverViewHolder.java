/*
 * Turns a tap on a cover into a selection change in SplicingCoverAdapter and forwards the new
 * position to the adapter's listener, with true as the second argument.
 */
package editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;


import sweet.selfie.beauty.camera.ar.R;

public final class SplicingCoverViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {
  public final SplicingCoverAdapter adapter;
  public final AppCompatImageView coverIcon;
  public final AppCompatImageView coverBorder;

  public SplicingCoverViewHolder(SplicingCoverAdapter adapter, View itemView) {
    super(itemView);
    this.adapter = adapter;
    coverIcon = (AppCompatImageView) itemView.findViewById(R.id.iv_splicing_cover_icon);
    coverBorder = (AppCompatImageView) itemView.findViewById(R.id.editor_splicing_cover_border);
    itemView.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    int position = getAbsoluteAdapterPosition();
    if (position != -1 && adapter.clickable) {
      // pendingPosition holds the old selection, and a tap on the cover already selected stops
      // here.
      adapter.pendingPosition = adapter.selectedPosition;
      if (adapter.pendingPosition != position) {
        adapter.selectedPosition = position;
        // The border id is sent as a payload. The adapter overrides only the two-argument
        // onBindViewHolder, so the default three-argument version runs a full bind for both rows.
        adapter.notifyItemChanged(position, Integer.valueOf(R.id.editor_splicing_cover_border));
        if (adapter.pendingPosition >= 0) {
          adapter.notifyItemChanged(adapter.pendingPosition, Integer.valueOf(R.id.editor_splicing_cover_border));
        }
        if (adapter.selectionListener != null) {
          adapter.selectionListener.selectPosition(position, true);
        }
      }
    }
  }
}
