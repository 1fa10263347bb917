package giftlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import editor.adapter.EditorLayerAdapter;
import sweet.selfie.beauty.camera.ar.R;

/** A row of EditorLayerAdapter's gift kind: a promoted app's icon, its name and its "new" badge. */
public final class GiftViewHolder extends RecyclerView.ViewHolder {
    public final EditorLayerAdapter adapter;
    public final ImageView iconView;
    public final TextView nameView;
    public final View badgeView;

    public GiftViewHolder(EditorLayerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        iconView = view.findViewById(R.id.gift_game_icon);
        nameView = view.findViewById(R.id.gift_game_name);
        badgeView = view.findViewById(R.id.gift_game_badge);
    }
}
