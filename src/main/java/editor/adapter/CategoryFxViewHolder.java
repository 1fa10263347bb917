/*
 * Holds the views of one row in EditorAdapter's category effect list, and turns a tap into a
 * selection change plus a callback. Binding fills the four views found here. onClick updates the
 * adapter's selectedPosition and previousSelected, has RecyclerView rebind the new and old rows so
 * their borders swap, and then reports the tapped position to the adapter's listener.
 */
package editor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R;

public final class CategoryFxViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final EditorAdapter adapter;
    public final ImageView iconView;
    public final TextView nameView;
    public final View backgroundView;
    public final RelativeLayout container;

    public CategoryFxViewHolder(EditorAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        this.iconView = (ImageView)view.findViewById(R.ViewIds.iv_fx_icon);
        this.nameView = (TextView)view.findViewById(R.ViewIds.tv_fx_name);
        this.backgroundView = view.findViewById(R.ViewIds.tv_bg);
        this.container = (RelativeLayout)view.findViewById(R.ViewIds.rl_fx);

        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // -1 is RecyclerView.NO_POSITION, which is returned while the row is being removed or laid
        // out, so such taps are ignored.
        int position = this.getAbsoluteAdapterPosition();

        if(position != -1) {
            EditorAdapter adapter = this.adapter;
            adapter.previousSelected = adapter.selectedPosition;

            // Rows are rebound only when the selection moves, but a repeat tap on the selected row
            // still reaches the listener below.
            if(adapter.previousSelected != position) {
                adapter.selectedPosition = position;
                adapter.notifyItemChanged(position);
                adapter.notifyItemChanged(adapter.previousSelected);
            }

            EditorAdapter adapter1 = this.adapter;
            // The adapter's listener field is typed Object, so it must hold an ItemClickListener
            // or null, or this cast fails.
            ItemClickListener listener = (ItemClickListener) adapter1.listener;
            if(listener != null) {
                listener.onItemClick(position);
            }
        }
    }

}
