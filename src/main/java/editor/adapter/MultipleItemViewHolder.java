/*
 * Row holder for an EditorLayoutAdapter showing an icon and a name. A tap on a bound row hands its
 * position to the adapter's selectItem, which does all the selection work.
 */
package editor.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R;

public final class MultipleItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatTextView nameText;
    public final ImageView icon;
    public final LinearLayoutCompat container;
    public final EditorLayoutAdapter adapter;

    public MultipleItemViewHolder(EditorLayoutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.icon = (ImageView) itemView.findViewById(R.id.editor_multiple_layoutItem);
        this.nameText = (AppCompatTextView) itemView.findViewById(R.id.editor_multiple_name);
        this.container = (LinearLayoutCompat) itemView.findViewById(R.id.editor_multiple_adapter);
        // The whole row is the tap target, and this holder handles the tap itself.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int position = getAbsoluteAdapterPosition();
        // -1 means the holder has no current adapter position, so there is no row to select.
        if (position == -1) {
            return;
        }
        this.adapter.selectItem(position);
    }
}
