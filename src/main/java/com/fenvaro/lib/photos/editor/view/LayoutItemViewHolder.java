/*
 * Holds one layout thumbnail row and reports a click anywhere on the row to the
 * EditorLayoutAdapter by adapter position.
 */
package com.fenvaro.lib.photos.editor.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import editor.adapter.EditorLayoutAdapter;
import sweet.selfie.beauty.camera.ar.R;

public final class LayoutItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView layoutImage;
    public final EditorLayoutAdapter listener;

    public LayoutItemViewHolder(EditorLayoutAdapter listener, View itemView) {
        super(itemView);
        this.listener = listener;
        layoutImage = itemView.findViewById(R.id.editor_layoutItem);
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // NO_POSITION comes back while the row is being removed or its data awaits layout, so such
        // clicks are dropped.
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.selectItem(position);
        }
    }
}
