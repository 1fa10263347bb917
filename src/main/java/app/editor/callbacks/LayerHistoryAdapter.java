/*
 * Shows the layers held by an AppHost as a list with one row per layer. Each row is labelled by
 * the layer's name resource and marked checked or selected from the layer's state. The adapter
 * registers itself as a layer listener on construction, so removals reported through it become
 * row-removal notifications. Taps on a row go back to AppHost.select through
 * LayerHistoryViewHolder.
 */
package app.editor.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.callbacks.AppHost;
import app.editor.layer.EditorLayer;
import editing.PhotoLayerListener;

import sweet.selfie.beauty.camera.ar.R;

public final class LayerHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PhotoLayerListener {
    public final LayoutInflater inflater;
    public final AppHost layers;

    /**
     * Adding to layers.listeners means the AppHost keeps a reference to this adapter for as long
     * as it keeps that listener list.
     */
    public LayerHistoryAdapter(Context context, AppHost layers) {
        this.inflater = LayoutInflater.from(context);
       context.getResources();
        this.layers = layers;
        layers.listeners.add(this);
    }

    @Override
    public final void onItemRemoved(int pos) {
        // This signals exactly one removed row at pos, so layers.size() must already be one lower
        // when it runs.
        this.notifyItemRangeRemoved(pos, 1);
    }

    @Override
    public int getItemCount() {
        return this.layers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        EditorLayer item = this.layers.getLayer(pos);
        // The cast holds because onCreateViewHolder only ever creates LayerHistoryViewHolder.
        LayerHistoryViewHolder viewHolder = (LayerHistoryViewHolder) holder;
        int name = item.getNameRes();
        viewHolder.textView.setText(name);
        // State 0 clears both flags, and 8 shows the row selected and unchecked. State 4 shows
        // the row checked and unselected. Any other state clears both flags.
        switch (item.getState()) {
            case 0:
                viewHolder.textView.setSelected(false);
                viewHolder.textView.setChecked(false);
                break;
            case 4:
                viewHolder.textView.setSelected(false);
                viewHolder.textView.setChecked(true);
                break;
            case 8:
                viewHolder.textView.setChecked(false);
                viewHolder.textView.setSelected(true);
                break;
            default:
                viewHolder.textView.setSelected(false);
                viewHolder.textView.setChecked(false);
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = this.inflater.inflate(R.layout.editor_layer_history_item, parent, false);
        return new LayerHistoryViewHolder(this, itemView);
    }
}
