/*
 * Holds the icon, name and nested list of one entry in an EditorLayoutAdapter list. A tap on the
 * row passes its absolute position to the adapter's selectItem. The adapter keeps all selection
 * state, and this holder only drops taps that arrive while the row has no position.
 */
package editor.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R;

public final class CenterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatTextView name;

    public final LinearLayoutCompat list;

    public final ImageView icon;

    public final EditorLayoutAdapter adapter;

    public CenterViewHolder(EditorLayoutAdapter editorLayoutAdapter, View view) {
        super(view);
        this.adapter = editorLayoutAdapter;
        this.icon = view.findViewById(R.id.editor_layout_center_icon);
        this.name = view.findViewById(R.id.editor_layout_center_name);
        this.list = view.findViewById(R.id.editor_layout_center_adapter);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int absoluteAdapterPosition = getAbsoluteAdapterPosition();
        // A position of -1 means the row is not bound, and selectItem would otherwise get an index
        // that does not exist.
        if (absoluteAdapterPosition != -1) {
            this.adapter.selectItem(absoluteAdapterPosition);
        }
    }
}
