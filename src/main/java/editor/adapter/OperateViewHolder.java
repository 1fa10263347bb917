/*
 * One row of EditorLayerAdapter kind 1. The bind fills the icon and title, and a tap on the row
 * layout goes to the OnOperateListener held in the adapter's holderCache.
 */
package editor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R.ViewIds;

public final class OperateViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    public final ImageView iconView;
    public final TextView titleView;
    public final EditorLayerAdapter adapter;

    public OperateViewHolder(EditorLayerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.iconView = (ImageView) view.findViewById(ViewIds.iv_operate_icon);
        this.titleView = (TextView) view.findViewById(ViewIds.tv_operate_title);
        ((LinearLayout) view.findViewById(ViewIds.ll_adapter_operate)).setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditorLayerAdapter layerAdapter = this.adapter;
        if (view.getId() == ViewIds.ll_adapter_operate) {
            // With no listener set, the tap is dropped.
            OnOperateListener listener = (OnOperateListener) layerAdapter.holderCache;
            if (listener != null) {
                // The position is passed on without a check for -1, so the listener must handle
                // RecyclerView.NO_POSITION.
                listener.onOperateSelected(getAdapterPosition());
            }
        }
    }
}
