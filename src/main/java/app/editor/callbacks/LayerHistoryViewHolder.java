/*
 * Binds one layer row's views and turns a tap on its text into a selection on the adapter's
 * AppHost at the row's current position.
 */
package app.editor.callbacks;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R;

public final class LayerHistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final LayerHistoryAdapter adapter;
    public final AppCompatCheckedTextView textView;
    public final ImageButton deleteButton;

    public LayerHistoryViewHolder(LayerHistoryAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        textView = view.findViewById(R.id.editor_layerHistoryItemText);
        deleteButton = view.findViewById(R.id.editor_layerHistoryItemDelete);

        textView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // -1 is RecyclerView's NO_POSITION, returned while the row has no bound position, for
        // example during a pending removal; such taps are dropped.
        int pos = getAbsoluteAdapterPosition();
        if (pos != -1) {
            int id = v.getId();
            if (id == R.id.editor_layerHistoryItemText) {
                adapter.layers.select(pos);
            }
        }
    }
}
