/*
 * Holds the icon and border views of one SplicingAdapter row, clips both to rounded outlines, and
 * forwards a tap on an unselected row to LayoutsFragment.selectSplicingItem.
 */
package editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.LayoutsFragment;

import sweet.selfie.beauty.camera.ar.R;

public final class SplicingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SplicingAdapter adapter;
    public final AppCompatImageView iconView;
    public final AppCompatImageView borderView;

    public SplicingViewHolder(SplicingAdapter adapter, View view) {

        super(view);

        this.adapter = adapter;
        this.iconView = (AppCompatImageView)view.findViewById(R.ViewIds.iv_splicing_layout_icon);
        this.borderView = (AppCompatImageView)view.findViewById(R.ViewIds.editor_splicing_layout_border);
        view.setOnClickListener(this);

        // kind 0 for iconView and 1 for borderView, so each outline is measured from its own view.
        this.iconView.setOutlineProvider(new SplicingOutlineProvider(this, 0));
        this.iconView.setClipToOutline(true);
        this.borderView.setOutlineProvider(new SplicingOutlineProvider(this, 1));
        this.borderView.setClipToOutline(true);
    }

    @Override
    public final void onClick(View v) {
        int position = this.getAbsoluteAdapterPosition();

        if(position != -1) {
            SplicingAdapter adapter = this.adapter;

            // Repeat taps on the selected row are ignored. selectedPosition is not changed here,
            // so the border moves only once the fragment updates the adapter.
            if(adapter.selectedPosition != position) {
                Object listener = adapter.listener;

                // The listener must be a LayoutsFragment or null, or this cast fails.
                if(listener != null) {
                    ((LayoutsFragment) listener).selectSplicingItem(position);
                }
            }
        }

    }
}
