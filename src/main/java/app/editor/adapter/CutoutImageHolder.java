/*
 * View holder for an image option with a border overlay, which passes taps on its row to the
 * adapter's selectItem.
 */
package app.editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R;

public final class CutoutImageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatImageView showView;
    public final AppCompatImageView borderView;
    public final EditorOptionAdapter adapter;

    public CutoutImageHolder(EditorOptionAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        showView = itemView.findViewById(R.id.cutout_adapter_show);
        borderView = itemView.findViewById(R.id.cutout_adapter_border);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        // Taps are ignored while the holder has no adapter position, as RecyclerView reports
        // during removal or before layout.
        if (position != RecyclerView.NO_POSITION) {
            adapter.selectItem(position);
        }
    }
}
