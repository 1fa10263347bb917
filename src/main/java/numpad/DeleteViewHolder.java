/*
 * Holds the delete key's container view and icon. Both are looked up by id in the item view once,
 * when the holder is built, so binding code need not search for them again.
 */
package numpad;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import sweet.selfie.beauty.camera.ar.R;

/** The delete key of the number pad. */
public class DeleteViewHolder extends RecyclerView.ViewHolder {
    public final View container;
    public final ImageView icon;

    public DeleteViewHolder(RecyclerView.Adapter adapter, View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.delete_container);
        icon = itemView.findViewById(R.id.delete_icon);
    }
}
