/*
 * Holds the views of one FreeAdapter row and turns a tap into a selection change. The constructor
 * applies the non-DEFAULT colour scheme once, from the adapter's mode and textColor at that
 * moment. onClick moves the adapter's selection, rebinds the old and new rows, and tells the
 * adapter's ItemSelectListener2.
 */
package editor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ui.EditorMode;
import sweet.selfie.beauty.camera.ar.R;

public final class FreeColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final FreeAdapter adapter;
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleView;
    public final AppCompatImageView borderView;
    public final AppCompatImageView colorIconView;
    public final LinearLayout colorLayout;

    public FreeColorViewHolder(FreeAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        this.iconView = (AppCompatImageView)view.findViewById(R.ViewIds.iv_free_icon);
        this.titleView = (AppCompatTextView)view.findViewById(R.ViewIds.tv_free_title);
        this.borderView = (AppCompatImageView) view.findViewById(R.ViewIds.editor_free_border);
        this.colorIconView = (AppCompatImageView) view.findViewById(R.ViewIds.iv_free_color_icon);
        this.colorLayout = (LinearLayout) view.findViewById(R.ViewIds.ll_free_color);
        view.setOnClickListener(this);

        // The styling is applied only here and not on bind, so a holder keeps the scheme of the
        // mode that was active when it was created.
        if(adapter.mode != EditorMode.DEFAULT) {
            this.titleView.setTextColor(adapter.textColor);
            Context context = adapter.context;
            this.colorLayout.setBackground(context.getResources().getDrawable(R.drawable.editor_free_bg_default_white_shape));
            this.colorIconView.setColorFilter(context.getResources().getColor(R.color.editor_white_mode_free_bg_color));
        }
    }

    @Override
    public void onClick(View v) {
        int position = this.getAbsoluteAdapterPosition();

        // Taps are ignored while the adapter is disabled or the row has no position (-1).
        if(position != -1 && this.adapter.enabled) {
            FreeAdapter adapter = this.adapter;
            adapter.previousSelected = adapter.selectedPosition;
            // A repeat tap on the selected row causes no rebind and no callback.
            if(adapter.previousSelected != position) {
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(position);
                // The old row is rebound only when it is a valid index; a negative
                // selectedPosition, for example -1, skips this call.
                if(adapter.previousSelected >= 0) {
                    adapter.notifyItemChanged(adapter.previousSelected);
                }
                if(adapter.listener != null) {
                    FreeAdapter adapter1 = this.adapter;
                    ItemSelectListener2 listener = adapter1.listener;
                    listener.onItemSelected(position);
                }
            }
        }

    }
}
