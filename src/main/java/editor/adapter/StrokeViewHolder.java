/*
 * One stroke option row for EditorOptionAdapter, keeping the show and border images. A tap
 * anywhere on the item view asks the adapter to select this row's position.
 */
package editor.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapter.EditorOptionAdapter;

import sweet.selfie.beauty.camera.ar.R.ViewIds;

public final class StrokeViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    public final AppCompatImageView showView;
    public final AppCompatImageView borderView;
    public final EditorOptionAdapter listener;

    public StrokeViewHolder(EditorOptionAdapter adapter, View view) {
        super(view);
        this.listener = adapter;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(ViewIds.stroke_adapter_show);
        this.showView = appCompatImageView;
        this.borderView = (AppCompatImageView) view.findViewById(ViewIds.stroke_adapter_border);
        // The layout and the null image are looked up here but not kept.
        RelativeLayout strokeLayout = (RelativeLayout) view.findViewById(ViewIds.rl_stroke_adapter);
        AppCompatImageView nullView = (AppCompatImageView) view.findViewById(ViewIds.stroke_adapter_null);

        // The whole item view takes taps, not only the images.
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition = getAbsoluteAdapterPosition();
        // Skips taps while the row has no adapter position, so selectItem never receives -1.
        if (adapterPosition != -1) {
            (this.listener).selectItem(adapterPosition);
        }
    }
}
